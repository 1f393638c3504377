package app.guide;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.perf.GuidePageFactory;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity;

import java.util.List;

import app.perf.c0;

/**
 * Pager adapter over three prebuilt guide pages. Their order must match the step captions that
 * GuidePageChangeListener picks by position.
 */
public final class GuideAdapter extends FragmentStateAdapter {
    public final List<GuidePageFragment> fragments;

    public GuideAdapter(GuideActivity guideActivity) {
        super(guideActivity);
        fd.c_2.q(guideActivity, "fragmentActivity");
        int companion = GuidePageFragment.COMPANION;
        this.fragments = c0.b0(new GuidePageFragment[]{GuidePageFactory.create(R.drawable.bg_how_to_use_1), GuidePageFactory.create(R.drawable.bg_how_to_use_2), GuidePageFactory.create(R.drawable.bg_how_to_use_3)});
    }

    @Override
    public final Fragment createFragment(int i) {
        // Returns the prebuilt page itself, so the position must be 0, 1 or 2.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
