package app.ads;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import adbase.PremiumTrackingViewModel;

import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.zzbfl;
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

import l6.s_2;

import p6.g0_2;
import p6.n2_2;
import p6.o2_2;
import p6.o_2;
import p6.q_2;
import p6.v2_2;

import timber.log.Timber;

import tracking.TrackingManager;

public final class NativeAdLoaderViewModel extends PremiumTrackingViewModel {
  public final Context appContext;

  public final GoogleMobileAdsConsentManager consentManager;

  public final TrackingManager trackingManager;

  public final LinkedHashMap<Integer, NativeAd> loadedAds;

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

  /**
   * adUnitId is a string resource id, resolved to the ad unit string below.
   */
  public final void loadAd(int adUnitId, boolean isInstallMode, Function1<? super NativeAd, Unit> callback) {
    // No request is made when ads are disabled or consent does not allow requests. Both cases only
    // log, and the callback is never called.
    if(!this.isAdsEnabled()) {
      Timber.d("native ads are off");
      return;
    }
    if(!this.consentManager.canRequestAds()) {
      Timber.d("native ads: consent does not allow requests");
      return;
    }
    // Outside install mode, an id already present in loadedAds is not requested again. Install
    // mode always requests a fresh ad.
    if(!isInstallMode && this.loadedAds.containsKey(adUnitId)) {
      Timber.d("native ad %d is already loaded", adUnitId);
    } else {
      t3.k_2 videoOptionsBuilder = new t3.k_2();
      // This flag on the video options builder is carried into the native ad options set below.
      videoOptionsBuilder.a = true;
      s_2 videoOptions = new s_2(videoOptionsBuilder);
      // Variant 1 makes the listener cast this view model as a NativeAdLoaderViewModel.
      AdLoadListener adListener = new AdLoadListener(this, 1);
      String adUnit = this.appContext.getResources().getString(adUnitId);
      Intrinsics.checkNotNullExpressionValue(adUnit, "getString(...)");
      o_2 adLoader = q_2.f.b;
      mn nativeAdOptions = new mn();
      adLoader.getClass();
      g0_2 adLoaderBuild = (g0_2)new p6.k_2(adLoader, this.appContext, adUnit, nativeAdOptions).d(this.appContext, false);
      // Each setup call catches and logs RemoteException on its own, so one failed step does not
      // stop the rest or the load.
      try {
        adLoaderBuild.x3(new v2_2(adListener));
      }
      catch(RemoteException e) {
        ei.a_2.n("Failed to set AdListener.", e);
      }
      try {
        adLoaderBuild.o3(new zzbfl(4, false, -1, false, 1, new zzga(videoOptions), false, 0, 0, false, 1 - 1));
      }
      catch(RemoteException e) {
        ei.a_2.n("Failed to specify native ad options", e);
      }
      // Receives the loaded ad along with both the unit string and the resource id, plus the
      // install flag and callback.
      NativeAdUpdater adUpdater = new NativeAdUpdater(adUnit, this, isInstallMode, adUnitId, callback);
      try {
        adLoaderBuild.K3(new tk(adUpdater, 1));
      }
      catch(RemoteException e) {
        ei.a_2.n("Failed to add google native ad listener", e);
      }
      l6.d_2 loadAd;
      try {
        loadAd = new l6.d_2(this.appContext, adLoaderBuild.G1());
      }
      catch(RemoteException remoteException) {
        ei.a_2.k("Failed to build AdLoader.", remoteException);
        o2_2 adRequestBuild_ = new o2_2();
        loadAd = new l6.d_2(this.appContext, new n2_2(adRequestBuild_));
      }
      loadAd.a(buildAdRequest());
    }
  }
}
