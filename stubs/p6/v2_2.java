/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the SDK's side of the
 * app's ad listener (a), handed on to the loader's builder.
 */
package p6;

import com.google.android.gms.ads.AdListener;

public class v2_2 {
    public final AdListener a;

    public v2_2(AdListener listener) {
        this.a = listener;
    }
}
