/*
 * Tells RecyclerView's differ how two lists of ListItem rows relate, so the adapter changes only
 * rows that really changed. Addon rows match by addon id and compare by the wrapped item. Ad rows
 * match and compare by the ad object itself. For a matched addon row whose contents changed, the
 * payload reports whether its favorite state flipped.
 */
package addonslist;

import androidx.recyclerview.widget.DiffUtil;

import com.dradevik.pe.addons.mods.data.model.Addon;

import kotlin.jvm.internal.Intrinsics;

import app.ads.ListItem;
import app.ads.NativeAdItem;
import app.ads.ValueItem;

public final class AddonDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    public static final AddonDiffCallback INSTANCE = new AddonDiffCallback();

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        ListItem listItem = (ListItem) oldItem;
        ListItem listItem2 = (ListItem) newItem;
        if ((listItem instanceof ValueItem) && (listItem2 instanceof ValueItem)) {
            // Content equality is whatever the wrapped item's equals decides, made null-safe by
            // Intrinsics.areEqual.
            return Intrinsics.areEqual(((ValueItem) listItem).item, ((ValueItem) listItem2).item);
        }
        if ((listItem instanceof NativeAdItem) && (listItem2 instanceof NativeAdItem)) {
            return Intrinsics.areEqual(((NativeAdItem) listItem).nativeAd, ((NativeAdItem) listItem2).nativeAd);
        }
        return false;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        ListItem listItem = (ListItem) oldItem;
        ListItem listItem2 = (ListItem) newItem;
        if ((listItem instanceof ValueItem) && (listItem2 instanceof ValueItem)) {
            // Both items are cast to Addon, so every ValueItem in these lists must wrap an Addon.
            // Rows with the same id count as the same row even when other fields differ.
            return Intrinsics.areEqual(((Addon) ((ValueItem) listItem).item).getId(), ((Addon) ((ValueItem) listItem2).item).getId());
        }
        if ((listItem instanceof NativeAdItem) && (listItem2 instanceof NativeAdItem)) {
            return Intrinsics.areEqual(((NativeAdItem) listItem).nativeAd, ((NativeAdItem) listItem2).nativeAd);
        }
        // Rows of different kinds never match, so an addon row replaced by an ad at the same spot
        // becomes a removal plus an insertion.
        return false;
    }

    // Payload is TRUE when only the favorite state differs.
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final Object getChangePayload(ListItem oldItem, ListItem newItem) {
        ListItem listItem = (ListItem) oldItem;
        ListItem listItem2 = (ListItem) newItem;
        if ((listItem instanceof ValueItem) && (listItem2 instanceof ValueItem)) {
            // DiffUtil asks for a payload only for rows that areItemsTheSame matched and
            // areContentsTheSame did not. The result is TRUE whenever isFavorite differs, whatever
            // else changed, and FALSE otherwise.
            return Boolean.valueOf(((Addon) ((ValueItem) listItem).item).isFavorite() != ((Addon) ((ValueItem) listItem2).item).isFavorite());
        }
        return null;
    }
}
