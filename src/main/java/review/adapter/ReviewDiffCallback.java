/*
 * Tells ListAdapter's differ whether two ListItems are the same row and whether their content
 * matches. It handles three cases: two ValueItems, two NativeAdItems, or any other pair compared
 * whole with Intrinsics.areEqual.
 */
package review.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.ads.ListItem;
import app.ads.NativeAdItem;
import app.ads.ValueItem;

import com.dradevik.pe.addons.mods.data.model.Review;

/**
 * Stateless diff callback of ReviewAdapter.
 */
public final class ReviewDiffCallback extends DiffUtil.ItemCallback {
    /**
     * The single instance handed to each ReviewAdapter's differ.
     */
    public static final ReviewDiffCallback INSTANCE = new ReviewDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ListItem listItem = (ListItem) oldItem;
        ListItem listItem2 = (ListItem) newItem;
        // Reviews are compared here by their full equals, so two with the same id but different
        // text count as the same row with new content and get rebound. A ValueItem paired with a
        // NativeAdItem falls to whole-item equality.
        return (!(listItem instanceof ValueItem) || !(listItem2 instanceof ValueItem)) ? (!(listItem instanceof NativeAdItem) || !(listItem2 instanceof NativeAdItem)) ? kotlin.jvm.internal.Intrinsics.areEqual(listItem, listItem2) : kotlin.jvm.internal.Intrinsics.areEqual(((NativeAdItem) listItem).nativeAd, ((NativeAdItem) listItem2).nativeAd) : kotlin.jvm.internal.Intrinsics.areEqual(((ValueItem) listItem).item, ((ValueItem) listItem2).item);
    }

    /**
     * Same as areContentsTheSame, except two reviews match when their ids are equal, even if other fields differ. A
     * ValueItem holding anything but a Review throws ClassCastException.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem listItem = (ListItem) oldItem;
        ListItem listItem2 = (ListItem) newItem;
        return (!(listItem instanceof ValueItem) || !(listItem2 instanceof ValueItem)) ? (!(listItem instanceof NativeAdItem) || !(listItem2 instanceof NativeAdItem)) ? kotlin.jvm.internal.Intrinsics.areEqual(listItem, listItem2) : kotlin.jvm.internal.Intrinsics.areEqual(((NativeAdItem) listItem).nativeAd, ((NativeAdItem) listItem2).nativeAd) : kotlin.jvm.internal.Intrinsics.areEqual(((Review) ((ValueItem) listItem).item).getId(), ((Review) ((ValueItem) listItem2).item).getId());
    }
}
