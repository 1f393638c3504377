/* Stand-in for Meta Audience Network's AudienceNetworkAds (not served here): initializing does nothing, no Audience Network ads are served. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {}
}
