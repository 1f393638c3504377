/*
 * Extends BaseActivity with a list of native ads. The loader and the ads flow are built lazily,
 * and the view model's list native flow is passed to a callback while the activity is started. The
 * loader loads on each resume, has its loading flag set on pause, and has its ads cleared before
 * destruction.
 */
package com.dradevik.pe.addons.mods.ui.base;

import android.os.Bundle;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.dradevik.pe.addons.mods.utils.helper.MultiNativeAdLoader;

import kotlinx.coroutines.flow.Flow;

public abstract class ListNativeAdActivity<B extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<B, VM> {
    /**
     * Built on first access, holding a reference to this activity.
     */
    public final Lazy adLoader = LazyKt.lazy(new ListNativeAdActivityAdLoader(this));

    public final Lazy nativeAdsFlow = LazyKt.lazy(new ListNativeAdActivityNativeAdsFlow(this));

    /** The native ad unit (string resource id) of the list's ads. */
    public abstract int getAdStringId();

    /** The list's native ads: empty while ads are disabled (premium). */
    public final Flow getNativeAdsFlow() {
        return (Flow) nativeAdsFlow.getValue();
    }

    public final MultiNativeAdLoader getAdLoader() {
        return (MultiNativeAdLoader) adLoader.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListNativeAdActivityOnCreateCallback onAds = new ListNativeAdActivityOnCreateCallback(this);
        // Converted to LiveData and observed with this activity as owner, so updates arrive only
        // while it is started.
        FlowLiveDataConversions.asLiveData(getViewModel().getListNativeFlow()).observe(this, list -> onAds.invoke(list));
    }

    @Override
    public final void onDestroy() {
        MultiNativeAdLoader adLoader = getAdLoader();
        // Cleared before super.onDestroy runs.
        adLoader.ads.clear();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Set before super.onPause. Loading resumes through loadAds on the next onResume.
        getAdLoader().isLoading = true;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getAdLoader().loadAds();
    }
}
