/*
 * Keeps the binding's stepText caption in step with the page that ViewPager2 reports as selected.
 * ViewPager2 calls onPageSelected, and the listener looks up the matching string resource, using
 * the activity as the Context.
 */
package app.guide;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity;

import com.dradevik.pe.addons.mods.databinding.GuideBinding;

public final class GuidePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GuideActivity activity;
    public final GuideBinding binding;

    public GuidePageChangeListener(GuideBinding guideBinding, GuideActivity guideActivity) {
        this.binding = guideBinding;
        this.activity = guideActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        Context context = this.activity;
        GuideBinding guideBinding = this.binding;
        // Pages 0, 1 and 2 map to the choose_the_addon, tap_install_button and import_game
        // strings. Any other position leaves the current caption unchanged.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    guideBinding.stepText.setText(context.getString(R.string.import_game));
                }
            } else {
                guideBinding.stepText.setText(context.getString(R.string.tap_install_button));
            }
        } else {
            guideBinding.stepText.setText(context.getString(R.string.choose_the_addon));
        }
    }
}
