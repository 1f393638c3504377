package review.adapter;

import androidx.recyclerview.widget.t_2;

import app.ads.ListItem;
import app.ads.NativeAdItem;
import app.ads.ValueItem;

import com.dradevik.pe.addons.mods.data.model.Review;

/**
 * Stateless diff callback shared by all adapters.
 */
public final class ReviewDiffCallback extends t_2 {
    public static final ReviewDiffCallback INSTANCE = new ReviewDiffCallback();

    /**
     * Two ValueItems match when their wrapped items are equal. Two NativeAdItems match when their
     * ad objects are equal. Any other pair is compared as whole items.
     */
    @Override
    public final boolean a(Object oldItem, Object newItem) {
        ListItem listItem = (ListItem) oldItem;
        ListItem listItem2 = (ListItem) newItem;
        return (!(listItem instanceof ValueItem) || !(listItem2 instanceof ValueItem)) ? (!(listItem instanceof NativeAdItem) || !(listItem2 instanceof NativeAdItem)) ? fd.c_2.f(listItem, listItem2) : fd.c_2.f(((NativeAdItem) listItem).nativeAd, ((NativeAdItem) listItem2).nativeAd) : fd.c_2.f(((ValueItem) listItem).item, ((ValueItem) listItem2).item);
    }

    /**
     * Same as a, except two reviews match when their ids are equal, even if other fields differ. A
     * ValueItem holding anything but a Review throws ClassCastException.
     */
    @Override
    public final boolean b(Object oldItem, Object newItem) {
        ListItem listItem = (ListItem) oldItem;
        ListItem listItem2 = (ListItem) newItem;
        return (!(listItem instanceof ValueItem) || !(listItem2 instanceof ValueItem)) ? (!(listItem instanceof NativeAdItem) || !(listItem2 instanceof NativeAdItem)) ? fd.c_2.f(listItem, listItem2) : fd.c_2.f(((NativeAdItem) listItem).nativeAd, ((NativeAdItem) listItem2).nativeAd) : fd.c_2.f(((Review) ((ValueItem) listItem).item).getId(), ((Review) ((ValueItem) listItem2).item).getId());
    }
}
