/* Stand-in for AppLovin's AppLovinPrivacySettings (the SDK is not served here): no AppLovin ads are served, so the settings have no effect. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean value, Context context) {}

    public static void setDoNotSell(boolean value, Context context) {}
}
