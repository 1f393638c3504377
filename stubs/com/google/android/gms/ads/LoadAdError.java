/* Stand-in for Google Mobile Ads' LoadAdError (no stand-in load fails, tests may build one). */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
