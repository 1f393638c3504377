package com.dradevik.pe.addons.mods.ui.main.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.dradevik.pe.addons.mods.data.model.QueryAddon;

import kotlin.jvm.internal.Intrinsics;

import com.dradevik.pe.addons.mods.databinding.FragmentSearchBinding;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SearchFragment fragment;

    public final FragmentSearchBinding binding;

    public SearchQueryListener(FragmentSearchBinding binding, SearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The recent list is hidden and focus cleared even when query is null. Only a non-null query
     * updates the fragment and searches.
     * Returns false, so the search view's own handling (hiding the keyboard) runs too.
     */
    @Override
    public boolean onQueryTextSubmit(final String query) {
        View cslRecent = binding.cslRecent;
        Intrinsics.checkNotNullExpressionValue(cslRecent, "cslRecent");
        cslRecent.setVisibility(View.GONE);
        binding.searchView.clearFocus();
        if (query == null) {
            return false;
        }
        // These fields are set before searchAddons runs, so the search reads the first page.
        fragment.query = query;
        fragment.page = SearchFragment.FIRST_PAGE;
        fragment.shouldScrollToTop = true;
        fragment.showingRecent = false;
        SearchViewModel viewModel = fragment.createViewModel();
        QueryAddon addon = new QueryAddon(query);
        // Saving the query runs in a launched coroutine. The search below starts right away
        // without waiting for it.
        viewModel.addQuery(addon);
        fragment.createViewModel().searchAddons(
                fragment.category, fragment.page, query);
        return false;
    }

    /** Typing alone does not search. */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
