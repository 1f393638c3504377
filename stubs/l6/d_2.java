/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the AdLoader under
 * its internal name, over a built loader (b) for a context (a). a(request) loads one ad; every
 * load goes through b (blank ads to the native-ad-loaded listener on the main looper).
 */
package l6;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import p6.d0_2;

public class d_2 extends AdLoader {
    public final Context a;
    public final d0_2 b;

    public d_2(Context context, d0_2 loader) {
        super(null);
        this.a = context;
        this.b = loader;
    }

    public void a(AdRequest request) {
        loadAds(request, 1);
    }

    @Override
    public void loadAds(AdRequest request, int count) {
        try {
            b.p0(og.b_2.t(a, request.a), count);
        } catch (RemoteException e) {
            ei.a_2.k("Failed to load ads.", e);
        }
    }
}
