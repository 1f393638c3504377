package com.dradevik.pe.addons.mods.ui.main.search;

import android.view.View;

import androidx.appcompat.widget.e3_2;

import com.dradevik.pe.addons.mods.data.model.QueryAddon;

import tasks.CoroutineBuilders;

import checks.NullChecks;

import databinding.FragmentSearchBinding;

public final class SearchQueryListener implements e3_2 {

    public final SearchFragment fragment;

    public final FragmentSearchBinding binding;

    public SearchQueryListener(FragmentSearchBinding binding, SearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The recent list is hidden and focus cleared even when query is null. Only a non-null query
     * updates the fragment and searches.
     */
    public void a(final String query) {
        View cslRecent = binding.cslRecent;
        NullChecks.checkValue(cslRecent, "cslRecent");
        cslRecent.setVisibility(View.GONE);
        binding.searchView.clearFocus();
        if (query == null) {
            return;
        }
        // These fields are set before searchAddons runs, so the search reads index 0.
        fragment.query = query;
        fragment.selectedIndex = 0;
        fragment.shouldScrollToIndex = true;
        fragment.showingRecent = false;
        SearchViewModel viewModel = fragment.createViewModel();
        QueryAddon addon = new QueryAddon(query);
        // Saving the query runs in a launched coroutine. The search below starts right away
        // without waiting for it.
        CoroutineBuilders.launch(
                com.bumptech.glide.c_2.m(viewModel), null, null,
                new SearchViewModel$addQuery$1(viewModel, addon, null), 3);
        fragment.createViewModel().searchAddons(
                fragment.category, fragment.selectedIndex, query);
    }
}
