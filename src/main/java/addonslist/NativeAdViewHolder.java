/*
 * Holds one native ad row and fills it from a NativeAdItem by handing the ad and its view to
 * NativeAdPopulator.
 */
package addonslist;

import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.internal.Intrinsics;

import app.ads.ListItem;
import app.ads.NativeAdItem;

import com.dradevik.pe.addons.mods.databinding.NativeAdBinding;

import ads.NativeAdPopulator;

public final class NativeAdViewHolder extends BaseAddonViewHolder {
    public final NativeAdBinding binding;

    public NativeAdViewHolder(NativeAdBinding nativeAdBinding) {
        // The binding's root is cast to NativeAdView, so the root of the ad layout must be that
        // view.
        super((NativeAdView) nativeAdBinding.getRoot());
        this.binding = nativeAdBinding;
    }

    @Override // addonslist.BaseAddonViewHolder
    public final void bind(ListItem listItem) {
        // Any other item leaves the view unchanged. The adapter only gives ad rows to this holder.
        if (listItem instanceof NativeAdItem) {
            NativeAdItem nativeAdItem = (NativeAdItem) listItem;
            NativeAdView nativeAdView = (NativeAdView) this.binding.nativeAdView;
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdView");
            NativeAdPopulator.populate(nativeAdItem.nativeAd, nativeAdView);
        }
    }
}
