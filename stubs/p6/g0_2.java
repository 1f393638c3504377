/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): a native ad loader's
 * builder. Each setup call hands its part on to an AdLoader.Builder; G1() builds the loader.
 * Nothing here is remote, so RemoteException is declared but never thrown.
 */
package p6;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.zzbfl;

public class g0_2 {
    private final AdLoader.Builder builder;

    g0_2(Context context, String adUnitId) {
        this.builder = new AdLoader.Builder(context, adUnitId);
    }

    /** The native-ad-loaded listener. */
    public void K3(tk listener) throws RemoteException {
        builder.forNativeAd(listener);
    }

    /** The ad listener. */
    public void x3(v2_2 listener) throws RemoteException {
        builder.withAdListener(listener.a);
    }

    /** The native ad options. */
    public void o3(zzbfl options) throws RemoteException {
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options.f.a).build());
    }

    /** Builds the loader. */
    public d0_2 G1() throws RemoteException {
        return new d0_2(builder.build());
    }
}
