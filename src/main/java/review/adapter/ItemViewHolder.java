package review.adapter;

import com.google.android.gms.ads.nativead.NativeAdView;

import databinding.DownloadedItemBinding;
import databinding.ItemReviewBinding;
import databinding.SmallAdBinding;

import v2.a_2;

/**
 * One holder type for three layouts. viewType records which binding is held, so binding can be
 * cast back in onBindViewHolder.
 */
public final class ItemViewHolder extends BaseViewHolder {
    public final a_2 binding;
    public final ReviewAdapter owner;
    public final int viewType;

    public ItemViewHolder(ReviewAdapter adapter, ItemReviewBinding binding) {
        super(checkRoot(binding.rootView));
        // The tags are 2 for a review, 0 for a small ad and 1 for a medium ad. These are the
        // holder's own tags, not the adapter's view type numbers.
        this.viewType = 2;
        this.owner = adapter;
        this.binding = binding;
    }

    public ItemViewHolder(ReviewAdapter adapter, SmallAdBinding binding) {
        super(checkRoot((NativeAdView) binding.rootView));
        this.viewType = 0;
        this.owner = adapter;
        this.binding = binding;
    }

    public ItemViewHolder(ReviewAdapter adapter, DownloadedItemBinding binding) {
        super(checkRoot((NativeAdView) binding.rootView));
        this.viewType = 1;
        this.owner = adapter;
        this.binding = binding;
    }

    /**
     * Returns the root unchanged after the non-null check.
     */
    private static <T> T checkRoot(T root) {
        fd.c_2.p(root, "getRoot(...)");
        return root;
    }
}
