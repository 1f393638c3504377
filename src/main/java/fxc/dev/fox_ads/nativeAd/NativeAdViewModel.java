/*
 * Loads native ads through an AdMob AdLoader and exposes them as a flow combined with premium
 * status, so filterNativeAds decides what consumers receive. Each loaded ad is revenue-tracked,
 * appended to a list, and published as a fresh copy. The combined flow recomputes whenever the
 * list or the premium state changes.
 */
package fxc.dev.fox_ads.nativeAd;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import adbase.PremiumTrackingViewModel;

import kotlin.jvm.internal.Intrinsics;

import fxc.dev.common.premium.DefaultPremiumManager;
import fxc.dev.common.premium.PremiumManager;
import fxc.dev.fox_ads.extensions.AdExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.ads.AdLoadListener;

import consent.GoogleMobileAdsConsentManager;

import tracking.TrackingManager;

public final class NativeAdViewModel extends PremiumTrackingViewModel {

    public final int adCount;
    public final AdLoader adLoader;
    public final Context context;
    public final Flow<List<NativeAd>> nativeAdsFlow;
    public final MutableStateFlow<List<NativeAd>> nativeAdsState;
    public final ArrayList nativeAds;
    public final TrackingManager trackingManager;
    public final GoogleMobileAdsConsentManager consentManager;

    public NativeAdViewModel(String nativeAdId, int adCount, Application context, PremiumManager premiumManager, TrackingManager trackingManager, GoogleMobileAdsConsentManager googleMobileAdsConsentManager) {
        super(premiumManager, trackingManager);
        Intrinsics.checkNotNullParameter(nativeAdId, "nativeAdId");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(premiumManager, "premiumManager");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        Intrinsics.checkNotNullParameter(googleMobileAdsConsentManager, "googleMobileAdsConsentManager");

        this.adCount = adCount;
        this.context = context;
        this.trackingManager = trackingManager;
        this.consentManager = googleMobileAdsConsentManager;
        // Accumulates every ad loaded over the view model's life; ads are only added here.
        this.nativeAds = new ArrayList();
        EmptyList emptyList = EmptyList.INSTANCE;
        this.nativeAdsState = StateFlowKt.MutableStateFlow(emptyList);
        // The cast requires a DefaultPremiumManager, and any other PremiumManager implementation
        // throws ClassCastException.
        MutableStateFlow<Boolean> premiumFlow = ((DefaultPremiumManager) premiumManager).premiumFlow;
        StateFlow<Boolean> flow = FlowKt.asStateFlow(premiumFlow);
        // Both inputs are state flows, so the first emission is filterNativeAds(empty list,
        // current premium value).
        this.nativeAdsFlow = FlowKt.combine(this.nativeAdsState, flow,
                (ads, isPremium, continuation) -> NativeAdsFilterKt.filterNativeAds(ads, isPremium));
        AdLoadListener adListener = new AdLoadListener(this, 0);

        // Each loaded ad is added to nativeAds, and a copy of the list is published.
        NativeAd.OnNativeAdLoadedListener onAdLoaded = nativeAd -> {
            AdExtKt.trackNativeAdRevenue(nativeAd, trackingManager);
            nativeAds.add(nativeAd);
            // A new list is needed because StateFlow drops values equal to the current one:
            // re-setting the same mutated list compares equal and would be ignored, while a copy
            // with, say, 3 ads differs from the previous 2-ad value.
            nativeAdsState.setValue(new ArrayList<>(nativeAds));
        };
        // Building the loader requests no ads; it routes each loaded native ad to onAdLoaded and
        // load events to adListener.
        this.adLoader = new AdLoader.Builder(context, nativeAdId)
                .forNativeAd(onAdLoaded)
                .withAdListener(adListener)
                .withNativeAdOptions(buildNativeAdOptions())
                .build();
    }
}
