/*
 * Loads native ads through Google Mobile Ads once premium state and consent allow it, and exposes
 * the ads by id as a read-only StateFlow. loadAd resolves a string resource id into an ad unit,
 * then builds an AdLoader whose listener reports failures, impressions and clicks back to this
 * view model, and whose NativeAdUpdater receives each loaded ad.
 */
package app.ads;

import android.app.Application;
import android.content.Context;

import adbase.PremiumTrackingViewModel;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import consent.GoogleMobileAdsConsentManager;

import fxc.dev.common.premium.PremiumManager;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timber.log.Timber;

import tracking.TrackingManager;

public final class NativeAdLoaderViewModel extends PremiumTrackingViewModel {
  public final Context appContext;

  public final GoogleMobileAdsConsentManager consentManager;

  public final TrackingManager trackingManager;

  /**
   * Keyed by the string resource id given to loadAd, not by the resolved ad unit text; insertion
   * order is kept.
   */
  public final LinkedHashMap<Integer, NativeAd> loadedAds;

  /**
   * Starts as an empty map; adsState is its read-only view for collectors.
   */
  public final MutableStateFlow<Map<Integer, NativeAd>> adsFlow;

  public final StateFlow<Map<Integer, NativeAd>> adsState;

  public NativeAdLoaderViewModel(Application context, PremiumManager premiumManager, TrackingManager trackingManager, GoogleMobileAdsConsentManager googleMobileAdsConsentManager) {
    super(premiumManager, trackingManager);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(premiumManager, "premiumManager");
    Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
    Intrinsics.checkNotNullParameter(googleMobileAdsConsentManager, "googleMobileAdsConsentManager");
    this.appContext = context;
    this.trackingManager = trackingManager;
    this.consentManager = googleMobileAdsConsentManager;
    this.loadedAds = new LinkedHashMap();
    MutableStateFlow<Map<Integer, NativeAd>> adsFlow = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    this.adsFlow = adsFlow;
    this.adsState = FlowKt.asStateFlow(adsFlow);
  }

  /** The loaded ads by id (adsState), under the name the introduction pages read. */
  public final StateFlow<Map<Integer, NativeAd>> getNativeFlow() {
    return adsState;
  }

  public final void loadAd(int adUnitId, boolean isInstallMode, Function1<? super NativeAd, Unit> callback) {
    if(!this.isAdsEnabled()) {
      Timber.d("native ads are off");
      return;
    }
    if(!this.consentManager.canRequestAds()) {
      Timber.d("native ads: consent does not allow requests");
      return;
    }
    // Install mode always requests again. Otherwise an id already present is skipped: for example,
    // a second loadAd(id, false, cb) after id was stored only logs, and cb is not invoked here.
    if(!isInstallMode && this.loadedAds.containsKey(adUnitId)) {
      Timber.d("native ad %d is already loaded", adUnitId);
    } else {
      // Variant 1 makes the listener cast its owner to this class, which matches the owner passed
      // here.
      AdLoadListener adListener = new AdLoadListener(this, 1);
      // adUnitId is a string resource id; its text is the ad unit used for the request.
      String adUnit = this.appContext.getResources().getString(adUnitId);
      Intrinsics.checkNotNullExpressionValue(adUnit, "getString(...)");
      NativeAdUpdater adUpdater = new NativeAdUpdater(adUnit, this, isInstallMode, adUnitId, callback);
      AdLoader adLoader = new AdLoader.Builder(this.appContext, adUnit)
          .withAdListener(adListener)
          .withNativeAdOptions(buildNativeAdOptions())
          .forNativeAd(adUpdater)
          .build();
      adLoader.loadAd(buildAdRequest());
    }
  }
}
