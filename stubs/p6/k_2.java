/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the call that makes a
 * native ad loader's builder for one ad unit; d() returns it (a p6.g0_2 over AdLoader.Builder).
 */
package p6;

import android.content.Context;

import com.google.android.gms.internal.ads.mn;

public class k_2 {
    private final String adUnitId;

    public k_2(o_2 factory, Context context, String adUnitId, mn adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public final Object d(Context context, boolean remote) {
        return new g0_2(context, adUnitId);
    }
}
