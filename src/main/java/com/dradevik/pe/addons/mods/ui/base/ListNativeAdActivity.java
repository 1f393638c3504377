package com.dradevik.pe.addons.mods.ui.base;

import android.os.Bundle;

import androidx.lifecycle.FlowLiveDataConversions;

import be.e_2;

import com.google.android.gms.common.internal.w_2;
import com.dradevik.pe.addons.mods.ui.review.ReviewActivity;
import com.dradevik.pe.addons.mods.utils.helper.MultiNativeAdLoader;

import flow.DataFlow;

import observers.ObserverAdapter;

/**
 * The ad loader and content flow are created lazily. Ads load on every resume and are cleared on
 * destroy.
 */
public abstract class ListNativeAdActivity extends BaseActivity {
    public final e_2 adLoader = kotlin.a_2.c(new ListNativeAdActivity$adLoader$2(this));

    public final e_2 nativeAdsFlow = kotlin.a_2.c(new ListNativeAdActivity$nativeAdsFlow$2(this));

    public final MultiNativeAdLoader getAdLoader() {
        return (MultiNativeAdLoader) adLoader.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts this to ReviewActivity, so any other subclass fails here with ClassCastException.
        FlowLiveDataConversions.asLiveData(w_2.s0((DataFlow) ((ReviewActivity) this).createViewModel().contentFlow.getValue())).observe(this, new ObserverAdapter(2, new ListNativeAdActivity$onCreate$1(this)));
    }

    @Override
    public final void onDestroy() {
        MultiNativeAdLoader adLoader = getAdLoader();
        // The ads are cleared before the base teardown runs.
        adLoader.ads.clear();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        getAdLoader().isLoading = true;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate.
        getAdLoader().loadAds();
    }
}
