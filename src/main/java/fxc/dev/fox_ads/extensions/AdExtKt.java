package fxc.dev.fox_ads.extensions;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cm;
import com.google.android.gms.internal.ads.np;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.zr;

import kotlin.jvm.internal.Intrinsics;

import l6.q_2;

import app.network.AdPaidEventListener;

import p6.k0_2;
import p6.y1_2;

import tracking.TrackingManager;

public abstract class AdExtKt {
    public static final void trackAdManagerAdRevenue(zr ad, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(ad, "<this>");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        // The response info is captured here at registration and reused for every paid event on
        // this ad.
        AdExtKtTrackAdRevenueOnPaid5 onPaid = new AdExtKtTrackAdRevenueOnPaid5(ad);
        y1_2 responseData;
        try {
            qr remoteAd = ad.a;
            if (remoteAd != null) {
                responseData = remoteAd.zzc();
            } else {
                responseData = null;
            }
        } catch (RemoteException e) {
            // A failed remote call is logged and treated as missing data, so revenue tracking is
            // still registered.
            ei.a_2.o("#007 Could not call remote method.", e);
            responseData = null;
        }
        // responseData is null when the remote ad is absent or the call failed.
        q_2 responseInfo = new q_2(responseData);
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }

    public static final void trackBaseAdRevenue(t6.a_2 ad, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        AdExtKtTrackAdRevenueOnPaid4 onPaid = new AdExtKtTrackAdRevenueOnPaid4(ad);
        // Throws ClassCastException if ad is not a cm.
        cm adImpl = (cm) ad;
        y1_2 responseData;
        try {
            k0_2 remoteAd = adImpl.c;
            if (remoteAd != null) {
                responseData = remoteAd.M1();
            } else {
                responseData = null;
            }
        } catch (RemoteException e) {
            ei.a_2.o("#007 Could not call remote method.", e);
            responseData = null;
        }
        q_2 responseInfo = new q_2(responseData);
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }

    public static final void trackNativeAdRevenue(np nativeAd, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        AdExtKtTrackAdRevenueOnPaid3 onPaid = new AdExtKtTrackAdRevenueOnPaid3(nativeAd);
        // Native ads supply their response info directly, with no remote call to guard.
        q_2 responseInfo = nativeAd.g();
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }
}
