package app.search.ui;

import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.CategoryType;
import com.dradevik.pe.addons.mods.ui.main.search.SearchFragment;

import com.dradevik.pe.addons.mods.databinding.FragmentSearchBinding;

/**
 * Sets the search category from the checked radio button. Any id other than rbMcWorld or rbMcPack
 * selects ALL.
 */
public final class CategoryRadioListener implements RadioGroup.OnCheckedChangeListener {
  public final SearchFragment fragment;
  public final FragmentSearchBinding binding;

  public CategoryRadioListener(FragmentSearchBinding binding, SearchFragment fragment) {
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    SearchFragment this_ = fragment;
    int NO_INDEX = SearchFragment.NO_INDEX;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
    FragmentSearchBinding $this$run = binding;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$run, "$this_run");
    this_.category = checkedId == R.id.rbMcWorld? CategoryType.MC_WORLD : checkedId == R.id.rbMcPack? CategoryType.MC_PACK : CategoryType.ALL;
    SearchView searchView = $this$run.searchView;
    // With an empty query only the category is stored. A non-empty query restarts the search from
    // index 0 and asks for a scroll back to it.
    if(searchView.getQuery().length() > 0) {
      this_.selectedIndex = 0;
      this_.shouldScrollToIndex = true;
      this_.createViewModel().searchAddons(this_.category, this_.selectedIndex, searchView.getQuery().toString());
    }
  }
}
