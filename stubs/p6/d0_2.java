/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): a built native ad
 * loader; p0 loads count ads for a request through the AdLoader it holds (blank ads on the main
 * looper).
 */
package p6;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

public class d0_2 {
    private final AdLoader loader;

    d0_2(AdLoader loader) {
        this.loader = loader;
    }

    public void p0(f2_2 request, int count) throws RemoteException {
        loader.loadAds(request.a, count);
    }
}
