/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): t() makes the request
 * a loader sends from an AdRequest's data; with no server to send to, that is the data itself.
 */
package og;

import android.content.Context;

import p6.f2_2;

public final class b_2 {
    private b_2() {
    }

    public static f2_2 t(Context context, f2_2 request) {
        return request;
    }
}
