/* Stand-in for Google Mobile Ads' AdRequest: an empty request, accepted by every stand-in load; a is its data (p6.f2_2). */
package com.google.android.gms.ads;

public class AdRequest {
    public final p6.f2_2 a = new p6.f2_2(this);

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
