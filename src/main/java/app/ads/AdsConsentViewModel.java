package app.ads;

import adbase.PremiumTrackingViewModel;

import consent.GoogleMobileAdsConsentManager;

import premium.PremiumManager;

import tracking.TrackingManager;

/**
 * Keeps only the tracking and consent managers on top of the premium base. It loads no ads itself.
 */
public final class AdsConsentViewModel extends PremiumTrackingViewModel {
  public final TrackingManager trackingManager;

  public final GoogleMobileAdsConsentManager consentManager;

  public AdsConsentViewModel(PremiumManager premiumManager, TrackingManager trackingManager, GoogleMobileAdsConsentManager googleMobileAdsConsentManager) {
    super(premiumManager, trackingManager);
    fd.c_2.q(premiumManager, "premiumManager");
    fd.c_2.q(trackingManager, "trackingManager");
    fd.c_2.q(googleMobileAdsConsentManager, "googleMobileAdsConsentManager");
    this.trackingManager = trackingManager;
    this.consentManager = googleMobileAdsConsentManager;
  }
}
