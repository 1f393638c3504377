/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the ResponseInfo
 * under its internal name, made from an ad's response data (null when it could not be had). No
 * mediation network serves the stand-in ads, so it names no adapter.
 */
package l6;

import com.google.android.gms.ads.ResponseInfo;

import p6.y1_2;

public class q_2 extends ResponseInfo {
    public q_2(y1_2 responseData) {
    }
}
