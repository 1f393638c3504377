/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the AdListener under
 * its internal name. A failed load comes to b(error), an impression to c(); both do nothing unless
 * overridden.
 */
package l6;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 extends AdListener {
    public void b(l_2 adError) {
    }

    public void c() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        b(adError instanceof l_2 ? (l_2) adError : new l_2(adError));
    }

    @Override
    public final void onAdImpression() {
        c();
    }
}
