/* Stand-in for Google Mobile Ads' ResponseInfo: no mediation network served the stand-in ads. */
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
