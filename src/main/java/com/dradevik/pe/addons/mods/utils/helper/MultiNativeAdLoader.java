package com.dradevik.pe.addons.mods.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import adbase.PremiumTrackingViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.np;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.zzbfl;

import fxc.dev.common.premium.PremiumManager;
import fxc.dev.fox_ads.AdsManager;
import fxc.dev.fox_ads.extensions.AdExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import l6.d_2;
import l6.s_2;

import p6.f2_2;
import p6.g0_2;
import p6.n2_2;
import p6.o2_2;
import p6.o_2;
import p6.q_2;
import p6.v2_2;

import app.ads.AdsConsentViewModel;

import t3.k_2;

import app.addons.Timeouts;

import timber.log.Timber;

/**
 * Requests a batch of native ads for one activity. It runs at most once per refreshIntervalMs and
 * never for premium users.
 */
public final class MultiNativeAdLoader {
    public final Activity activity;
    public final int adStringId;
    public final long refreshIntervalMs;
    public final int adCount;
    public final ArrayList<NativeAd> ads;
    public final MutableStateFlow<List<NativeAd>> adsFlow;
    public long lastLoadTime;
    public boolean isLoading;

    public MultiNativeAdLoader(FragmentActivity activity, int adStringId) {
        // Uses the same default-timeout interval as the dialogs use to throttle their own ad
        // reloads.
        long l = Timeouts.defaultTimeout;
        this.activity = activity;
        this.adStringId = adStringId;
        this.refreshIntervalMs = l;
        // Fixed at 5, so loadAds always takes the multi-ad request branch below.
        this.adCount = 5;
        this.ads = new ArrayList();
        // adsFlow starts as an empty list, so collectors get a value before any load completes.
        this.adsFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    }

    /**
     * lastLoadTime starts at 0, so the first call is gated only by premium status and a non-null
     * context. RemoteExceptions are logged here and never propagate to the caller.
     */
    public final void loadAds() {
        // Reload only once the refresh interval has passed and ads are shown to the user
        if (System.currentTimeMillis() - this.lastLoadTime >= refreshIntervalMs && !PremiumManager.getINSTANCE().isPremium()) {
            Context context = (Context) activity;
            if (context != null) {
                Timber.d("loading %d native ads", adCount);
                // Stamped before the consent checks and the request. A blocked or failed attempt
                // still waits a full interval before the next try.
                lastLoadTime = System.currentTimeMillis();
                // The first ad of this load replaces the previous batch.
                isLoading = true;
                AdsConsentViewModel adsConsentViewModel = AdsManager.getInstance().adsConsentViewModel;
                LoadMultiNativeAdsNoOp onLoadFailed = LoadMultiNativeAdsNoOp.INSTANCE;
                LoadMultiNativeAdsCallback onAdsLoaded = new LoadMultiNativeAdsCallback(this);
                // Either consent gate failing only logs. No request is made until a later call
                // after the interval.
                if (!adsConsentViewModel.isEnabled()) {
                    Timber.d("native ads are off");
                } else {
                    if (!adsConsentViewModel.consentManager.canRequestAds()) {
                        Timber.d("native ads: consent does not allow requests");
                    } else {
                        k_2 optionsBuilder = new k_2();
                        optionsBuilder.a = true;
                        s_2 videoOptions = new s_2(optionsBuilder);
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
                        String string = context.getResources().getString(adStringId);
                        o_2 clientFactory = q_2.f.b;
                        mn adapterCreator = new mn();
                        g0_2 adLoaderBuilder = (g0_2) new p6.k_2(clientFactory, context, string, adapterCreator).d(context, false);
                        // Each builder call has its own try, so a RemoteException in one setter
                        // still lets the rest and the build run.
                        try {
                            adLoaderBuilder.x3(new v2_2(adListener));
                        } catch (RemoteException remoteException) {
                            ei.a_2.n("Failed to set AdListener.", remoteException);
                        }
                        try {
                            zzbfl nativeAdOptions = new zzbfl(4, false, -1, false, 1, new zzga(videoOptions), false, 0, 0, false, 1 - 1);
                            adLoaderBuilder.o3(nativeAdOptions);
                        } catch (RemoteException remoteException) {
                            ei.a_2.n("Failed to specify native ad options", remoteException);
                        }
                        NativeAd.OnNativeAdLoadedListener onNativeAdLoaded = nativeAd -> {
                            AdExtKt.trackNativeAdRevenue((np) nativeAd, adsConsentViewModel.trackingManager);
                            onAdsLoaded.invoke(nativeAd);
                        };
                        try {
                            adLoaderBuilder.K3(new tk(onNativeAdLoaded, 1));
                        } catch (RemoteException remoteException) {
                            ei.a_2.n("Failed to add google native ad listener", remoteException);
                        }
                        d_2 adLoader = null;
                        try {
                            // If building fails a fallback loader is used, so adLoader is never
                            // null below.
                            adLoader = new d_2(context, adLoaderBuilder.G1());
                        } catch (RemoteException remoteException) {
                            ei.a_2.k("Failed to build AdLoader.", remoteException);
                            o2_2 fallbackLoader = new o2_2();
                            adLoader = new d_2(context, new n2_2(fallbackLoader));
                        }
                        int count = adCount;
                        // count is how many ads one request asks for. The single-request branch
                        // runs only when adCount is 1 or less.
                        if (count > 1) {
                            f2_2 requestData = PremiumTrackingViewModel.buildAdRequest().a;
                            try {
                                adLoader.b.p0(og.b_2.t(adLoader.a, requestData), count);
                            } catch (RemoteException remoteException) {
                                ei.a_2.k("Failed to load ads.", remoteException);
                            }
                        } else {
                            adLoader.a(PremiumTrackingViewModel.buildAdRequest());
                        }
                    }
                }
            }
        }
    }
}
