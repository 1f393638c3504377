/*
 * Holds the tracking and consent managers for screens that need ad consent, adding no behaviour of
 * its own to PremiumTrackingViewModel.
 */
package app.ads;

import adbase.PremiumTrackingViewModel;

import consent.GoogleMobileAdsConsentManager;

import fxc.dev.common.premium.PremiumManager;

import kotlin.jvm.internal.Intrinsics;

import tracking.TrackingManager;

public final class AdsConsentViewModel extends PremiumTrackingViewModel {
  public final TrackingManager trackingManager;

  public final GoogleMobileAdsConsentManager consentManager;

  public AdsConsentViewModel(PremiumManager premiumManager, TrackingManager trackingManager, GoogleMobileAdsConsentManager googleMobileAdsConsentManager) {
    super(premiumManager, trackingManager);
    // These null checks run after super(...), because Java requires the super call first, so the
    // superclass receives the arguments before they are checked.
    Intrinsics.checkNotNullParameter(premiumManager, "premiumManager");
    Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
    Intrinsics.checkNotNullParameter(googleMobileAdsConsentManager, "googleMobileAdsConsentManager");
    this.trackingManager = trackingManager;
    this.consentManager = googleMobileAdsConsentManager;
  }
}
