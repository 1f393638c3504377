/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the data of an
 * AdRequest (AdRequest.a); a holds the request it belongs to.
 */
package p6;

import com.google.android.gms.ads.AdRequest;

public class f2_2 {
    public final AdRequest a;

    public f2_2(AdRequest request) {
        this.a = request;
    }
}
