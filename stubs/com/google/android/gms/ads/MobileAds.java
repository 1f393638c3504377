/*
 * Stand-in for Google Mobile Ads' MobileAds (the SDK is not served here): initializing does
 * nothing, there is no network to reach.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
