package addonslist;

import androidx.recyclerview.widget.DiffUtil;

import com.dradevik.pe.addons.mods.data.model.Addon;

import kotlin.jvm.internal.Intrinsics;

import app.ads.ListItem;
import app.ads.NativeAdItem;
import app.ads.ValueItem;

/**
 * Holds no state, so one shared INSTANCE serves every adapter.
 */
public final class AddonDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    public static final AddonDiffCallback INSTANCE = new AddonDiffCallback();

    @Override // androidx.recyclerview.widget.t_2
    public final boolean areContentsTheSame(ListItem obj, ListItem obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        if ((listItem instanceof ValueItem) && (listItem2 instanceof ValueItem)) {
            return Intrinsics.areEqual(((ValueItem) listItem).item, ((ValueItem) listItem2).item);
        }
        if ((listItem instanceof NativeAdItem) && (listItem2 instanceof NativeAdItem)) {
            return Intrinsics.areEqual(((NativeAdItem) listItem).nativeAd, ((NativeAdItem) listItem2).nativeAd);
        }
        return false;
    }

    @Override // androidx.recyclerview.widget.t_2
    public final boolean areItemsTheSame(ListItem obj, ListItem obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        if ((listItem instanceof ValueItem) && (listItem2 instanceof ValueItem)) {
            return Intrinsics.areEqual(((Addon) ((ValueItem) listItem).item).getId(), ((Addon) ((ValueItem) listItem2).item).getId());
        }
        if ((listItem instanceof NativeAdItem) && (listItem2 instanceof NativeAdItem)) {
            return Intrinsics.areEqual(((NativeAdItem) listItem).nativeAd, ((NativeAdItem) listItem2).nativeAd);
        }
        return false;
    }

    // Payload is TRUE when only the favorite state differs.
    @Override // androidx.recyclerview.widget.t_2
    public final Object getChangePayload(ListItem obj, ListItem obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        if ((listItem instanceof ValueItem) && (listItem2 instanceof ValueItem)) {
            return Boolean.valueOf(((Addon) ((ValueItem) listItem).item).isFavorite() != ((Addon) ((ValueItem) listItem2).item).isFavorite());
        }
        // Ads and mixed pairs carry no payload. An addon whose favorite state did not change gives
        // FALSE.
        return null;
    }
}
