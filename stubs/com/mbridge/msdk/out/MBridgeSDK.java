/* Stand-in for Mintegral's SDK object: no Mintegral ads are served, so the consent and do-not-track settings have no effect. */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBridgeSDK {
    public void setConsentStatus(Context context, int status) {}

    public void setDoNotTrackStatus(boolean value) {}
}
