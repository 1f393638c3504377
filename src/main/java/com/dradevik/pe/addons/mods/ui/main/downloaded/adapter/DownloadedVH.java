/*
 * Fills one row of downloaded add-ons from a list item: title, star rating with a one-decimal
 * text, type name, first image, and a selected or unselected icon. Taps on the row and on the
 * select icon go to listeners built from the adapter and the add-on.
 */
package com.dradevik.pe.addons.mods.ui.main.downloaded.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.Addon;
import com.dradevik.pe.addons.mods.data.model.AddonType;
import com.dradevik.pe.addons.mods.data.model.Image;

import app.ads.ListItem;
import app.ads.ValueItem;

import kotlin.jvm.internal.Intrinsics;

import com.dradevik.pe.addons.mods.extensions.ViewExtensions;

import addonslist.BaseAddonViewHolder;

import com.dradevik.pe.addons.mods.databinding.DownloadedItemBinding;

public final class DownloadedVH extends BaseAddonViewHolder {

    public final DownloadedAddonsAdapter adapter;

    public final DownloadedItemBinding binding;

    /**
     * The binding's root view becomes the holder's item view.
     */
    public DownloadedVH(DownloadedAddonsAdapter adapter, DownloadedItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void bind(ListItem item) {
        // Items other than ValueItem leave the row exactly as it was.
        if (!(item instanceof ValueItem)) {
            return;
        }

        // A ValueItem reaching here must wrap an Addon, or this cast throws.
        final Addon addon = (Addon) ((ValueItem) item).item;

        final Context context = ((ConstraintLayout) binding.root).getContext();

        ConstraintLayout root = (ConstraintLayout) binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewExtensions.setSafeClickListener(root, new DownloadedAddonItemClick(adapter, addon));

        ImageView imgSelected = (ImageView) binding.imgSelected;
        Intrinsics.checkNotNullExpressionValue(imgSelected, "imgSelected");
        ViewExtensions.setSafeClickListener(imgSelected, new DownloadedAddonSelectClick(adapter, addon));

        String title = addon.getTitle();
        binding.tvTitle.setText(title);
        ((RatingBar) binding.ratingBar).setRating((float) addon.getStat().getRateAvg());
        // Rounds to one decimal, half to even: 4.26 gives 42.6, then 43.0, then "4.3"; 4.25 gives
        // 42.5, which rounds to 42.0, so "4.2"; a whole 4 shows as "4.0".
        String ratingText = String.valueOf(Math.rint(addon.getStat().getRateAvg() * 10D)/ 10D);
        binding.tvRating.setText(ratingText);
        AddonType type = addon.getType();
        String kind = type != null ? type.toKind() : null;
        binding.tvType.setText(kind != null ? kind : "");

        // With no images, Glide is handed a null URL rather than the load being skipped.
        Image image = (Image) kotlin.collections.CollectionsKt.firstOrNull(addon.getImages());
        ImageView imgAddon = binding.imgAddon;
        Intrinsics.checkNotNullExpressionValue(imgAddon, "imgAddon");
        com.bumptech.glide.Glide.with(context).load(image != null ? image.getUrl() : null).into(imgAddon);

        // The icon follows isSelected on every bind, so a recycled row shows the current state.
        if (!addon.isSelected()) {
            ((ImageView) binding.imgSelected).setImageResource(R.drawable.ic_downloaded_default);
        }else {
            ((ImageView) binding.imgSelected).setImageResource(R.drawable.ic_downloaded_selected);
        }
    }
}
