package fxc.dev.fox_ads.extensions;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Intrinsics;

import app.network.AdPaidEventListener;

import tracking.TrackingManager;

public abstract class AdExtKt {
    public static final void trackAdManagerAdRevenue(RewardedAd ad, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(ad, "<this>");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        // The response info is captured here at registration and reused for every paid event on
        // this ad.
        AdExtKtTrackAdRevenueOnPaid5 onPaid = new AdExtKtTrackAdRevenueOnPaid5(ad);
        ResponseInfo responseInfo = ad.getResponseInfo();
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }

    public static final void trackBaseAdRevenue(InterstitialAd ad, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        AdExtKtTrackAdRevenueOnPaid4 onPaid = new AdExtKtTrackAdRevenueOnPaid4(ad);
        ResponseInfo responseInfo = ad.getResponseInfo();
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }

    public static final void trackNativeAdRevenue(NativeAd nativeAd, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        AdExtKtTrackAdRevenueOnPaid3 onPaid = new AdExtKtTrackAdRevenueOnPaid3(nativeAd);
        // Native ads supply their response info directly, with no remote call to guard.
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }
}
