package fxc.dev.fox_ads.nativeAd;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.np;

import adbase.PremiumTrackingViewModel;

import ei.a_2;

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

import l6.d_2;
import l6.s_2;

import p6.d0_2;
import p6.g0_2;
import p6.n2_2;
import p6.o2_2;
import p6.o_2;
import p6.q_2;
import p6.v2_2;

import app.ads.AdLoadListener;

import consent.GoogleMobileAdsConsentManager;

import tracking.TrackingManager;

public final class NativeAdViewModel extends PremiumTrackingViewModel {

    public final int id;
    public final d_2 adLoader;
    public final Context context;
    public final Flow<List<NativeAd>> nativeAdsFlow;
    public final MutableStateFlow<List<NativeAd>> nativeAdsState;
    public final ArrayList nativeAds;
    public final TrackingManager trackingManager;
    public final GoogleMobileAdsConsentManager consentManager;

    public NativeAdViewModel(String nativeAdId, int id, Application context, PremiumManager premiumManager, TrackingManager trackingManager, GoogleMobileAdsConsentManager googleMobileAdsConsentManager) {
        super(premiumManager, trackingManager);
        Intrinsics.checkNotNullParameter(nativeAdId, "nativeAdId");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(premiumManager, "premiumManager");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        Intrinsics.checkNotNullParameter(googleMobileAdsConsentManager, "googleMobileAdsConsentManager");

        this.id = id;
        this.context = context;
        this.trackingManager = trackingManager;
        this.consentManager = googleMobileAdsConsentManager;
        // Starts empty; the state below also starts from an empty list.
        this.nativeAds = new ArrayList();
        EmptyList emptyList = EmptyList.INSTANCE;
        this.nativeAdsState = StateFlowKt.MutableStateFlow(emptyList);
        // This cast throws ClassCastException for any PremiumManager other than
        // DefaultPremiumManager.
        MutableStateFlow<Boolean> premiumFlow = ((DefaultPremiumManager) premiumManager).premiumFlow;
        StateFlow<Boolean> flow = FlowKt.asStateFlow(premiumFlow);
        // The emitted list combines the loaded ads with the premium state.
        this.nativeAdsFlow = FlowKt.combine(this.nativeAdsState, flow,
                (ads, isPremium, continuation) -> NativeAdsFilterKt.filterNativeAds(ads, isPremium));
        t3.k_2 controller = new t3.k_2();
        controller.a = true;
        s_2 nativeAdOption = new s_2(controller);
        AdLoadListener adListener = new AdLoadListener(this, 0);

        q_2 client = q_2.f;

        o_2 instance = client.b;
        mn adRequest = new mn();
        instance.getClass();
        g0_2 nativeAdLoader = (g0_2) new p6.k_2(instance, context, nativeAdId, adRequest).d(context, false);
        // Each loaded ad is added to nativeAds, and a copy of the list is published.
        NativeAd.OnNativeAdLoadedListener onAdLoaded = nativeAd -> {
            AdExtKt.trackNativeAdRevenue((np) nativeAd, trackingManager);
            nativeAds.add(nativeAd);
            nativeAdsState.setValue(new ArrayList<>(nativeAds));
        };
        // Each remote setup call has its own try, so one failure is logged without skipping the
        // remaining steps.
        try {
            nativeAdLoader.K3(new tk(onAdLoaded, 1));
        } catch (RemoteException e) {
            a_2.n("Failed to add google native ad listener", e);
        }

        try {
            nativeAdLoader.x3(new v2_2(adListener));
        } catch (RemoteException e) {
            a_2.n("Failed to set AdListener.", e);
        }
        try {
            zzga optionsParcel = new zzga(nativeAdOption);
            int i = 1;
            // i - 1 evaluates to 0 for the last argument.
            zzbfl adOptionsParcel = new zzbfl(4, false, -1, false, 1, optionsParcel, false, 0, 0, false, i - 1);
            nativeAdLoader.o3(adOptionsParcel);
        } catch (RemoteException e) {
            a_2.n("Failed to specify native ad options", e);
        }

        d_2 loader;
        try {
            d0_2 imp = nativeAdLoader.G1();
            loader = new d_2(context, imp);
        } catch (RemoteException e) {
            // Building failed, so the loader wraps a fallback delegate instead; either way
            // adLoader is assigned a new object and is never null.
            a_2.k("Failed to build AdLoader.", e);
            o2_2 fallbackLoader = new o2_2();
            n2_2 fallbackDelegate = new n2_2(fallbackLoader);
            loader = new d_2(context, fallbackDelegate);
        }
        this.adLoader = loader;
    }

    /** The number of list ads to load (AdsManager's name for id). */
    public int getAdCount() {
        return id;
    }

    /** The consent manager under the name AdsManager reads. */
    public GoogleMobileAdsConsentManager getConsentChecker() {
        return consentManager;
    }
}
