/*
 * One row holder for any of the three row layouts. It keeps the binding, the adapter that created
 * it, and a tag of its own: 0 for the small ad, 1 for the medium ad, 2 for a review.
 * ReviewAdapter.onBindViewHolder switches on this tag, not on the adapter's view type, to choose
 * which binding class to cast to.
 */
package review.adapter;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.dradevik.pe.addons.mods.databinding.ItemAdMediumBinding;
import com.dradevik.pe.addons.mods.databinding.ItemReviewBinding;
import com.dradevik.pe.addons.mods.databinding.SmallAdBinding;

import androidx.viewbinding.ViewBinding;

public final class ItemViewHolder extends BaseViewHolder {
    public final ViewBinding binding;
    public final ReviewAdapter owner;
    public final int viewType;

    public ItemViewHolder(ReviewAdapter adapter, ItemReviewBinding binding) {
        super(checkRoot(binding.getRoot()));
        this.viewType = 2;
        this.owner = adapter;
        this.binding = binding;
    }

    public ItemViewHolder(ReviewAdapter adapter, SmallAdBinding binding) {
        super(checkRoot((NativeAdView) binding.getRoot()));
        this.viewType = 0;
        this.owner = adapter;
        this.binding = binding;
    }

    public ItemViewHolder(ReviewAdapter adapter, ItemAdMediumBinding binding) {
        super(checkRoot((NativeAdView) binding.getRoot()));
        this.viewType = 1;
        this.owner = adapter;
        this.binding = binding;
    }

    /**
     * Returns root unchanged after the Kotlin null check, so a null root fails before the super
     * constructor runs.
     */
    private static <T> T checkRoot(T root) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
