/*
 * Binds one addon entry of AddonsAdapter's list to its row layout. For a ValueItem it attaches the
 * row, more, comments and favorite click handlers, each carrying the adapter and the addon. It
 * then fills in the heart icon, the first image via Glide, the install button, the rating bar and
 * the rate, review and like counters. The adapter supplies both the click target and the Context
 * used for resources, and items of other ListItem types leave the row as it was.
 */
package com.dradevik.pe.addons.mods.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import addonslist.AddonsAdapter;
import addonslist.BaseAddonViewHolder;

import com.bumptech.glide.Glide;
import com.dradevik.pe.addons.mods.databinding.AddonItemBinding;

import androidx.core.content.ContextCompat;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.Addon;
import com.dradevik.pe.addons.mods.data.model.AddonType;
import com.dradevik.pe.addons.mods.data.model.DownloadData;
import com.dradevik.pe.addons.mods.data.model.Image;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ads.ListItem;
import app.ads.ValueItem;

import listeners.ClickDispatcher;

import com.dradevik.pe.addons.mods.extensions.ViewExtensions;

public final class AddonViewHolder extends BaseAddonViewHolder {
    public static final int NONE;

    public final AddonsAdapter adapter;

    public final AddonItemBinding binding;

    static {
        NONE = 0;
    }

    public AddonViewHolder(AddonsAdapter adapter, AddonItemBinding binding) {
        // The binding's root becomes the item view handed to the base holder.
        super(binding.root);
        this.adapter = adapter;
        LinearLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
    }

    @Override
    public void bind(ListItem listItem) {
        // Only ValueItem rows carry an addon; any other ListItem is ignored here.
        if (listItem instanceof ValueItem) {
            final Addon addon = (Addon) ((ValueItem) listItem).item;
            final AddonItemBinding addonItemBinding = this.binding;
            final AddonsAdapter adapter = this.adapter;
            LinearLayout root = addonItemBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            ViewExtensions.setSafeClickListener(root, new AddonClickListener(adapter, addon));
            View rlMore = addonItemBinding.rlMore;
            Intrinsics.checkNotNullExpressionValue(rlMore, "rlMore");
            ViewExtensions.setSafeClickListener(rlMore, new AddonSecondaryClickListener(adapter, addon));
            RelativeLayout comments = addonItemBinding.rlComments;
            Intrinsics.checkNotNullExpressionValue(comments, "rlComments");
            ViewExtensions.setSafeClickListener(comments, new AddonReviewClickListener(adapter, addon));
            // Favorites gets a plain click listener through ClickDispatcher with code 1, not
            // setSafeClickListener like the other three.
            addonItemBinding.rlFavorites.setOnClickListener(new ClickDispatcher(adapter, 1, addon));
            // Both branches set the heart icon, so a recycled row never keeps the previous addon's
            // favorite state.
            if (!addon.isFavorite()) {
                addonItemBinding.imgHeart.setImageResource(R.drawable.ic_heart_default);
            } else {
                addonItemBinding.imgHeart.setImageResource(R.drawable.ic_heart_selected);
            }
            // Takes the first image, or null; when the addon has no images, Glide is given a null
            // URL.
            Image image = (Image) CollectionsKt.firstOrNull(addon.getImages());
            ImageView imgAddons = addonItemBinding.imgAddons;
            Intrinsics.checkNotNullExpressionValue(imgAddons, "imgAddons");
            Glide.with(adapter.context).load(image != null ? image.getUrl() : null).into(imgAddons);
            // With an empty download list the install button views are not touched.
            if (!addon.getDownloads().isEmpty()) {
                int size = addon.getDownloads().size();
                ImageView imgButtonDownload = addonItemBinding.imgDownload;
                TextView tvGetInstall = addonItemBinding.tvDownload;
                Context context = adapter.context;
                // With several downloads, for example a size of 3, the back arrow rotated 180
                // degrees points forward on the install background, with white text and tint.
                if (size > 1) {
                    rlMore.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_install));
                    imgButtonDownload.setImageResource(R.drawable.ic_back);
                    imgButtonDownload.setRotation(180.0f);
                    tvGetInstall.setText(context.getString(R.string.get));
                    tvGetInstall.setTextColor(ContextCompat.getColor(context, R.color.white));
                    imgButtonDownload.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                } else {
                    final DownloadData downloadData = (DownloadData) addon.getDownloads().get(0);
                    // The download icon, upright, with its label, in case this row showed several.
                    imgButtonDownload.setImageResource(R.drawable.ic_download);
                    imgButtonDownload.setRotation(0.0f);
                    tvGetInstall.setText(context.getString(R.string.get));
                    // With one download, a file not yet downloaded gets bg_install with white text
                    // and tint, and a downloaded one gets bg_installed with colorPrimary text and
                    // tint.
                    Drawable background = (!downloadData.isDownloaded() ? ContextCompat.getDrawable(context, R.drawable.bg_install) : ContextCompat.getDrawable(context, R.drawable.bg_installed));
                    rlMore.setBackground(background);
                    tvGetInstall.setTextColor(ContextCompat.getColor(context, !downloadData.isDownloaded() ? R.color.white : R.color.colorPrimary));
                    imgButtonDownload.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, downloadData.isDownloaded() ? R.color.colorPrimary : R.color.white)));
                }
            }
            // RatingBar takes a float, so the double average is narrowed here.
            float rateAvg = (float) addon.getStat().getRateAvg();
            addonItemBinding.ratingBar.setRating(rateAvg);
            AddonType type = addon.getType();
            String kind;
            // A missing type, or a type without a kind, shows an empty label instead of null.
            if (type == null || (kind = type.toKind()) == null) {
                kind = "";
            }
            addonItemBinding.tvKind.setText(kind);
            addonItemBinding.tvName.setText(addon.getTitle());
            // Rating rounded to one decimal place
            String rating = String.valueOf(Math.rint(addon.getStat().getRateAvg() * 10) / ((double) 10));
            // For 4.26, the scaled 42.6 rounds to 43, giving "4.3". Math.rint rounds halves to
            // even, so 4.25 gives 42.5, then 42, then "4.2". A whole 4.0 still shows as "4.0".
            addonItemBinding.tvCountRate.setText(rating);
            // The comment counter shows getRateCount, and the heart counter below shows getLike.
            String rateCount = String.valueOf(addon.getStat().getRateCount());
            addonItemBinding.tvCountComment.setText(rateCount);
            String likes = String.valueOf(addon.getStat().getLike());
            addonItemBinding.tvCountHeart.setText(likes);
        }
    }
}
