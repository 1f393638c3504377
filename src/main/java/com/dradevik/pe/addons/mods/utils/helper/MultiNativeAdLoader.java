/*
 * Requests a batch of native ads for one ad unit, at most once per refresh interval and only for
 * non-premium users. loadAds checks the time gate and premium status, stamps lastLoadTime, and
 * then asks the shared AdsManager consent model whether ads are enabled and requests are allowed.
 * Only then does it build an AdLoader. Each ad that arrives has its revenue tracked and is then
 * passed to a LoadMultiNativeAdsCallback bound to this loader. Load failures go to
 * LoadMultiNativeAdsNoOp, and clicks go to the consent model's interaction and tracking handlers.
 */
package com.dradevik.pe.addons.mods.utils.helper;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import adbase.PremiumTrackingViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import fxc.dev.common.premium.PremiumManager;
import fxc.dev.fox_ads.AdsManager;
import fxc.dev.fox_ads.extensions.AdExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.ads.AdsConsentViewModel;

import app.addons.Timeouts;

import timber.log.Timber;

public final class MultiNativeAdLoader {
    public final Activity activity;
    public final int adStringId;
    public final long refreshIntervalMs;
    public final int adCount;
    public final ArrayList<NativeAd> ads;
    /**
     * Starts as an empty list, so a collector receives a non-null list before any ad has arrived.
     */
    public final MutableStateFlow<List<NativeAd>> adsFlow;
    /**
     * Epoch milliseconds of the last attempted load, not the last successful one; it stays zero
     * until loadAds first passes its gates.
     */
    public long lastLoadTime;
    public boolean isLoading;

    public MultiNativeAdLoader(FragmentActivity activity, int adStringId) {
        this.activity = activity;
        this.adStringId = adStringId;
        this.refreshIntervalMs = Timeouts.defaultTimeout;
        this.adCount = 5;
        this.ads = new ArrayList();
        this.adsFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    }

    /**
     * lastLoadTime starts at 0, so the first call is gated only by premium status and a non-null
     * context.
     */
    public final void loadAds() {
        // Reload only once the refresh interval has passed and ads are shown to the user
        if (System.currentTimeMillis() - this.lastLoadTime >= refreshIntervalMs && !PremiumManager.getINSTANCE().isPremium()) {
            Context context = activity;
            if (context != null) {
                Timber.d("loading %d native ads", adCount);
                // Stamped before any request is built, so an attempt that fails, or that the
                // consent checks below refuse, still blocks another attempt until
                // refreshIntervalMs has passed.
                lastLoadTime = System.currentTimeMillis();
                // The first ad of this load replaces the previous batch.
                isLoading = true;
                // Two gates run in order: the global ads switch first, then the consent manager's
                // permission. If either refuses, only a debug line is logged and nothing is
                // requested.
                AdsConsentViewModel adsConsentViewModel = AdsManager.getInstance().adsConsentViewModel;
                LoadMultiNativeAdsNoOp onLoadFailed = LoadMultiNativeAdsNoOp.INSTANCE;
                LoadMultiNativeAdsCallback onAdsLoaded = new LoadMultiNativeAdsCallback(this);
                if (!adsConsentViewModel.isAdsEnabled()) {
                    Timber.d("native ads are off");
                } else {
                    if (!adsConsentViewModel.consentManager.canRequestAds()) {
                        Timber.d("native ads: consent does not allow requests");
                    } else {
                        AdListener adListener = new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                onLoadFailed.invoke();
                            }

                            @Override
                            public void onAdClicked() {
                                adsConsentViewModel.handleAdInteraction();
                                adsConsentViewModel.trackingManager.trackAdEvent();
                            }
                        };
                        // adStringId is resolved as a string resource, so it must name an existing
                        // string resource or getString throws.
                        String adUnitId = context.getResources().getString(adStringId);
                        // Revenue is tracked before the callback runs, so every delivered ad is
                        // counted whatever the callback does with it.
                        NativeAd.OnNativeAdLoadedListener onNativeAdLoaded = nativeAd -> {
                            AdExtKt.trackNativeAdRevenue(nativeAd, adsConsentViewModel.trackingManager);
                            onAdsLoaded.invoke(nativeAd);
                        };
                        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                                .withAdListener(adListener)
                                .withNativeAdOptions(PremiumTrackingViewModel.buildNativeAdOptions())
                                .forNativeAd(onNativeAdLoaded)
                                .build();
                        // adCount is how many ads one request asks for. The single-request branch
                        // runs only when adCount is 1 or less.
                        if (adCount > 1) {
                            // The constructor fixes adCount at 5, so this branch is the one taken:
                            // one request asks for five ads, and the native-ad listener fires once
                            // for each ad returned.
                            adLoader.loadAds(PremiumTrackingViewModel.buildAdRequest(), adCount);
                        } else {
                            adLoader.loadAd(PremiumTrackingViewModel.buildAdRequest());
                        }
                    }
                }
            }
        }
    }
}
