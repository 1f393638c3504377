/*
 * Supplies the three category pages of the home screen to a ViewPager2 through
 * FragmentStateAdapter.
 */
package app.ui.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dradevik.pe.addons.mods.data.model.CategoryType;
import com.dradevik.pe.addons.mods.ui.main.home.HomeFragment;
import com.dradevik.pe.addons.mods.ui.main.home.category.CategoryFragment;

import java.util.List;

import app.perf.CategoryFragmentFactory;
import kotlin.collections.CollectionsKt;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public final List categoryFragments;

    public HomePagerAdapter(HomeFragment fragment) {
        super(fragment);
        int defaultFlags = CategoryFragment.DEFAULT_INDEX;
        // All three fragments are built once here, in the order ALL, MC_WORLD, MC_PACK, which
        // fixes the position of each category.
        this.categoryFragments = CollectionsKt.listOf(new CategoryFragment[]{CategoryFragmentFactory.newInstance(CategoryType.ALL), CategoryFragmentFactory.newInstance(CategoryType.MC_WORLD), CategoryFragmentFactory.newInstance(CategoryType.MC_PACK)});
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance, so repeated calls for one position give the same
        // fragment; a position outside 0 to 2 throws IndexOutOfBoundsException.
        return (CategoryFragment) this.categoryFragments.get(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.categoryFragments.size();
    }
}
