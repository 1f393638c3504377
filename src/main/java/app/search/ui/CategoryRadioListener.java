/*
 * Reacts to the category radio group on the search screen. It stores the chosen category on the
 * fragment and, when the search box already holds text, starts that search again from the first
 * page.
 */
package app.search.ui;

import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.CategoryType;
import com.dradevik.pe.addons.mods.ui.main.search.SearchFragment;

import com.dradevik.pe.addons.mods.databinding.FragmentSearchBinding;

public final class CategoryRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final SearchFragment fragment;
  public final FragmentSearchBinding binding;

  public CategoryRadioListener(FragmentSearchBinding binding, SearchFragment fragment) {
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    SearchFragment searchFragment = fragment;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchFragment, "this$0");
    FragmentSearchBinding searchBinding = binding;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchBinding, "$this_run");
    // The rbMcWorld button maps to MC_WORLD and rbMcPack to MC_PACK; any other checked id,
    // including -1 when the selection is cleared, maps to ALL.
    searchFragment.category = checkedId == R.id.rbMcWorld? CategoryType.MC_WORLD : checkedId == R.id.rbMcPack? CategoryType.MC_PACK : CategoryType.ALL;
    SearchView searchView = searchBinding.searchView;
    // With an empty query only the category is stored. A non-empty query restarts the search from
    // the first page and asks for a scroll back to the top.
    if(searchView.getQuery().length() > 0) {
      searchFragment.page = SearchFragment.FIRST_PAGE;
      searchFragment.shouldScrollToTop = true;
      // The search uses the category just stored, the reset page and the current query text.
      searchFragment.createViewModel().searchAddons(searchFragment.category, searchFragment.page, searchView.getQuery().toString());
    }
  }
}
