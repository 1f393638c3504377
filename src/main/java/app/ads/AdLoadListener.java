package app.ads;

import adbase.PremiumTrackingViewModel;

import l6.l_2;

import fxc.dev.fox_ads.nativeAd.NativeAdViewModel;

import tracking.TrackingManager;

/**
 * Ad callbacks shared by two owners. Variant 0 expects a NativeAdViewModel owner and any other
 * value a NativeAdLoaderViewModel. A mismatched owner throws ClassCastException on the first c()
 * or onAdClicked call.
 */
public final class AdLoadListener extends l6.b_2 {
  public final int variant;
  public final PremiumTrackingViewModel owner;

  public AdLoadListener(PremiumTrackingViewModel owner, int variant) {
    this.variant = variant;
    this.owner = owner;
  }

  @Override
  public void b(l_2 adError) {
    switch(this.variant) {
      case 0: {
        fd.c_2.q(adError, "adError");
        ji.b_2.a.getClass();
        ji.a_2.c(new Object[0]);
        return;
      }
      default: {
        fd.c_2.q(adError, "adError");
        ji.b_2.a.getClass();
        ji.a_2.c(new Object[0]);
      }
    }
  }

  @Override
  public void c() {
    final int variant = this.variant;
    final PremiumTrackingViewModel owner = this.owner;
    switch(variant) {
      case 0: {
        TrackingManager trackingManager = ((NativeAdViewModel) owner).trackingManager;
        ((NativeAdViewModel) owner).handleAdInteraction();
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
