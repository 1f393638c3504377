/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the video options
 * as the native ad options parcel carries them.
 */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.VideoOptions;

public class zzga {
    public final VideoOptions a;

    public zzga(VideoOptions videoOptions) {
        this.a = videoOptions;
    }
}
