/*
 * Forwards Google Mobile Ads listener callbacks to the view model that started a load. Load
 * failures are only logged, while impressions and clicks take one shared path: the owner's
 * handleAdInteraction runs, then its tracking manager records one ad event.
 * NativeAdLoaderViewModel.loadAd builds this listener with variant 1, which takes the default
 * branches.
 */
package app.ads;

import adbase.PremiumTrackingViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import fxc.dev.fox_ads.nativeAd.NativeAdViewModel;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import tracking.TrackingManager;

/**
 * Ad callbacks shared by two owners. Variant 0 expects a NativeAdViewModel owner and any other
 * value a NativeAdLoaderViewModel. A mismatched owner throws ClassCastException on the first onAdImpression()
 * or onAdClicked call.
 */
public final class AdLoadListener extends AdListener {
  /**
   * Only 0 is tested; every other value, including 1, selects the NativeAdLoaderViewModel casts.
   */
  public final int variant;
  public final PremiumTrackingViewModel owner;

  public AdLoadListener(PremiumTrackingViewModel owner, int variant) {
    this.variant = variant;
    this.owner = owner;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    switch(this.variant) {
      case 0: {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Both branches log the same message, so the variant has no effect on failure handling.
        Timber.e("native ad failed to load: %s", adError.getMessage());
        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Timber.e("native ad failed to load: %s", adError.getMessage());
      }
    }
  }

  @Override
  public void onAdImpression() {
    final int variant = this.variant;
    final PremiumTrackingViewModel owner = this.owner;
    switch(variant) {
      case 0: {
        TrackingManager trackingManager = ((NativeAdViewModel) owner).trackingManager;
        ((NativeAdViewModel) owner).handleAdInteraction();
        // Runs after handleAdInteraction, so an exception thrown there skips the tracking call.
        trackingManager.trackAdEvent();
        return;
      }
      default: {
        TrackingManager trackingManager = ((NativeAdLoaderViewModel) owner).trackingManager;
        ((NativeAdLoaderViewModel) owner).handleAdInteraction();
        trackingManager.trackAdEvent();
        return;
      }
    }
  }

  @Override
  public void onAdClicked() {
    final int variant = this.variant;
    final PremiumTrackingViewModel owner = this.owner;
    switch(variant) {
      case 0: {
        TrackingManager trackingManager = ((NativeAdViewModel) owner).trackingManager;
        ((NativeAdViewModel) owner).handleAdInteraction();
        // A click reports the same single ad event as an impression; the two callbacks are not
        // told apart in tracking.
        trackingManager.trackAdEvent();
        return;
      }
      default: {
        TrackingManager trackingManager = ((NativeAdLoaderViewModel) owner).trackingManager;
        ((NativeAdLoaderViewModel) owner).handleAdInteraction();
        trackingManager.trackAdEvent();
        return;
      }
    }
  }
}
