/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the native ad
 * options parcel. Of the options the app passes, only the video options (f) are handed on, as
 * NativeAdOptions, to the loader; the blank stand-in ads use none of the others.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzga;

public class zzbfl {
    public final zzga f;

    public zzbfl(int a, boolean b, int c, boolean d, int e, zzga f, boolean g, int h, int i, boolean j, int k) {
        this.f = f;
    }
}
