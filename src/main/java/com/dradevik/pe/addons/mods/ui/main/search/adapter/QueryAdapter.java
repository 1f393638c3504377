/*
 * Shows recent search words as rows, each with the word and a delete icon. Lists are diffed
 * against the rows already shown, off the main thread. onCreateViewHolder inflates and checks the
 * row layout. onBindViewHolder sets the word and attaches a row click and a delete click, both
 * built from the adapter and the item.
 */
package com.dradevik.pe.addons.mods.ui.main.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.QueryAddon;

import app.ads.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import com.dradevik.pe.addons.mods.extensions.ViewExtensions;

import dispatch.BackgroundDispatcher;

import kotlin.jvm.functions.Function1;

import queries.QueryAddonVH;
import queries.QueryDiffCallback;

import com.dradevik.pe.addons.mods.databinding.RecentItemBinding;

public final class QueryAdapter extends ListAdapter<QueryAddon, QueryAddonVH> {

    /**
     * Callback for a tapped word; this class only stores it and hands the adapter to the listeners
     * it creates.
     */
    public final Function1 onQueryClick;

    /**
     * Callback for deleting a word, held the same way.
     */
    public final Function1 onDeleteClick;

    public QueryAdapter(Function1 onQueryClick, Function1 onDeleteClick) {
        // Every adapter shares the app's one background thread, so list diffs run one at a time off
        // the main thread.
        super(new AsyncDifferConfig.Builder<>(QueryDiffCallback.INSTANCE)
                .setBackgroundThreadExecutor(BackgroundDispatcher.Companion.getInstance())
                .build());
        this.onQueryClick = onQueryClick;
        this.onDeleteClick = onDeleteClick;
    }

    @NonNull
    @Override
    public QueryAddonVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.recent_item, parent, false);

        // missingId is set before each lookup, so if imgDelete is found and tvWord is not, the
        // error names tvWord.
        int missingId = R.id.imgDelete;
        ImageView imgDelete = (ImageView) ViewFinder.findChildViewById(R.id.imgDelete, view);
        if (imgDelete != null) {
            missingId = R.id.tvWord;
            TextView tvWord = (TextView) ViewFinder.findChildViewById(R.id.tvWord, view);
            if (tvWord != null) {
                // The layout's root must be a ConstraintLayout for this cast to succeed.
                ConstraintLayout root = (ConstraintLayout) view;
                RecentItemBinding binding = RecentItemBinding.bind(root);
                return new QueryAddonVH(this, binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Throws NullPointerException with the resource name of the first view not found.
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull QueryAddonVH holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads the differ's current list, so position must be within it.
        QueryAddon addon = getItem(position);
        Intrinsics.checkNotNullExpressionValue(addon, "getItem(...)");
        RecentItemBinding binding = holder.binding;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        QueryAdapter adapter = holder.adapter;
        // Both listeners are set anew on each bind, so a reused row acts on its current word, not
        // an earlier one.
        ViewExtensions.setSafeClickListener(root, new QueryAddonItemClick(adapter, addon));

        ImageView imgDelete = binding.imgDelete;
        Intrinsics.checkNotNullExpressionValue(imgDelete, "imgDelete");
        ViewExtensions.setSafeClickListener(
                imgDelete, new QueryAddonDeleteClick(adapter, addon));

        ((TextView) binding.tvWord).setText(addon.getWord());
    }
}
