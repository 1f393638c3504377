/*
 * Turns a radio button selection in the home screen's filter group into a page index on
 * HomeFragment.
 */
package app.ui.home;

import android.widget.RadioGroup;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.ui.main.home.HomeFragment;

public final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final HomeFragment fragment;

    public FilterCheckedListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int initialPage = HomeFragment.INITIAL_PAGE;
        HomeFragment homeFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        int allButtonId = R.id.rbAll;
        // Ids map to pages 0, 1 and 2 in the order ALL, MC_WORLD, MC_PACK in which
        // HomePagerAdapter builds its pages; any other id makes no setCurrentPage call.
        if (checkedId == allButtonId) {
            homeFragment.setCurrentPage(0);
            return;
        }
        if (checkedId == R.id.rbMcWorld) {
            homeFragment.setCurrentPage(1);
        } else if (checkedId == R.id.rbMcPack) {
            homeFragment.setCurrentPage(2);
        }
    }
}
