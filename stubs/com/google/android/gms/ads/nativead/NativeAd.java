/*
 * Stand-in for Google Mobile Ads' NativeAd: a blank ad with placeholder texts ("Ad", "Open"), no
 * body, icon, media or store data; destroy() has nothing to free.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    public String getHeadline() { return "Ad"; }

    public String getBody() { return null; }

    public String getCallToAction() { return "Open"; }

    public Image getIcon() { return null; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public void setOnPaidEventListener(OnPaidEventListener listener) {}

    public void destroy() {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
