/*
 * Supplies a ViewPager2 with three guide pages that are all built in the constructor and kept in a
 * fixed list. The pager reads the page count and each page from that list. Each fragment carries
 * its position as the "KEY_POSITION_GUIDE" int argument.
 */
package app.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dradevik.pe.addons.mods.ui.guide.GuideActivity;
import com.dradevik.pe.addons.mods.ui.guide.GuideFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GuideAdapter extends FragmentStateAdapter {
    public final List<GuideFragment> fragments;

    public GuideAdapter(GuideActivity guideActivity) {
        super(guideActivity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(guideActivity, "fragmentActivity");
        // Each page picks its caption and images by its position.
        this.fragments = CollectionsKt.listOf(new GuideFragment[]{createPage(0), createPage(1), createPage(2)});
    }

    /**
     * Passes the position through the fragment's arguments Bundle, which Android keeps when it
     * recreates a fragment from saved state.
     */
    private static GuideFragment createPage(int position) {
        GuideFragment fragment = new GuideFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("KEY_POSITION_GUIDE", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the instance built in the constructor for that position. Positions outside 0 to
        // 2 make the list throw IndexOutOfBoundsException.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
