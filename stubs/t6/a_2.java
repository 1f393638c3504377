/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the interstitial ad
 * type under its internal name, between InterstitialAd and its implementation class cm.
 */
package t6;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class a_2 extends InterstitialAd {
}
