package com.dradevik.pe.addons.mods.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.foxcode.android.common.nointernet.ui.NoInternetDialog;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.measurement.k4_2;
import com.dradevik.pe.addons.mods.R;

import ads.flow.AdController;

import compat.CompatActivity;

import config.Config;

import dialog.DialogProperties;

import functions.Action;

import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd;
import fxc.dev.fox_ads.nativeAd.view.ViewNativeAd;

import io.reactivex.disposables.CompositeDisposable;

import nointernet.NoInternetDialogBuilder;

import observers.ObserverAdapter;

import adconfig.AppSettings;

import app.addons.Timeouts;

/**
 * Fragment version of BaseActivity. Binding, observers and the no-internet dialog follow the view
 * lifecycle, not the fragment's.
 */
public abstract class BaseFragment extends Fragment {
    public v2.a_2 binding;
    public long lastAdLoadTime;
    public boolean needsAdReload;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public static final int NO_FLAGS = 0;

    public abstract v2.a_2 createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract BaseViewModel createViewModel();

    public void onLayoutReady() {
    }

    /**
     * Accepts any FrameLayout, but only ViewNativeAd and LazyViewNativeAd receive an ad. Unlike
     * the activity, a cache hit here goes through bindNativeAd and so restarts the interval.
     */
    public final void populateNativeAd(FrameLayout frameLayout, int id) {
        BaseViewModel viewModel = createViewModel();
        viewModel.getClass();
        if (BaseViewModel.isPremium()) {
            return;
        }
        // The cached ad is reused until the refresh interval has passed
        boolean needsReload = (System.currentTimeMillis() - lastAdLoadTime) >= Config.toMillis(Timeouts.defaultTimeout);
        if ((needsReload ? 1 : 0) != 0) {
            // needsAdReload is set only in onPause, so one forced load follows each return to the
            // screen.
            if (needsAdReload) {
                lastAdLoadTime = System.currentTimeMillis();
                k4_2.g().g(id, new BaseFragment$loadAndPopulateNativeAd$1(this, frameLayout));
                needsAdReload = false;
            } else {
                NativeAd nativeAd = k4_2.g().d(id);
                if (nativeAd != null) {
                    bindNativeAd(nativeAd, frameLayout);
                } else {
                    // Shows a fallback ad while the ad for id loads.
                    NativeAd nativeAd1 = k4_2.g().b();
                    if (nativeAd1 != null) {
                        bindNativeAd(nativeAd1, frameLayout);
                    }
                    k4_2.g().f(id, new BaseFragment$loadAndPopulateNativeAd$2(this, frameLayout));
                }
            }
        } else {

            // Inside the interval only the cache is read, and the timestamp stays unchanged.
            NativeAd ads = k4_2.g().d(id);
            if (ads != null) {
                if (frameLayout instanceof ViewNativeAd) {
                    ((ViewNativeAd) frameLayout).bindNativeAd(ads);
                } else if (frameLayout instanceof LazyViewNativeAd) {
                    ((LazyViewNativeAd) frameLayout).bindNativeAd(ads);
                }
            }
        }
    }

    /**
     * The interval restarts even when the layout is neither type and nothing gets bound.
     */
    public final void bindNativeAd(NativeAd nativeAd, FrameLayout frameLayout) {
        this.lastAdLoadTime = System.currentTimeMillis();
        if (frameLayout instanceof ViewNativeAd) {
            ((ViewNativeAd) frameLayout).bindNativeAd(nativeAd);
        } else if (frameLayout instanceof LazyViewNativeAd) {
            ((LazyViewNativeAd) frameLayout).bindNativeAd(nativeAd);
        }
    }

    public final void showInterstitial(Action onAdClosed) {
        if (!AppSettings.instance.isAdsEnabled()) {
            onAdClosed.invoke();
            return;
        }
        FragmentActivity activity = getActivity();
        CompatActivity compatActivity = activity instanceof CompatActivity ? (CompatActivity) activity : null;
        // When there is no host activity, or it is not a CompatActivity, the callback runs at once
        // instead of showing an ad.
        if (compatActivity == null) {
            onAdClosed.invoke();
            return;
        }
        AdController adController = k4_2.g().g;
        adController.show(compatActivity, BaseFragment$showInterstitialAds$1.INSTANCE, new BaseFragment$showInterstitialAds$2(onAdClosed));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.binding = createBinding(layoutInflater, viewGroup);
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so recreated views do not stack duplicates.
        createViewModel().liveData.observe(getViewLifecycleOwner(), new ObserverAdapter(1, new BaseFragment$onCreateView$1(this)));
        createViewModel().messageLiveData.observe(getViewLifecycleOwner(), new ObserverAdapter(1, new BaseFragment$onCreateView$2(this)));
        FragmentActivity requireActivity = requireActivity();
        // requireActivity throws IllegalStateException if the fragment is not attached.
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        NoInternetDialogBuilder builder = new NoInternetDialogBuilder(requireActivity, lifecycle);
        DialogProperties properties = (DialogProperties) builder.config;
        String title = getString(R.string.no_internet_connection_title);
        properties.getClass();
        properties.title = title;
        String message = getString(R.string.no_internet_connection_message);
        properties.message = message;
        String wifi = getString(R.string.turn_on_wifi_cta);
        properties.wifiButtonText = wifi;
        String mobile = getString(R.string.turn_on_mobile_data_cta);
        properties.mobileDataButtonText = mobile;
        // Kind 1 makes ConnectivityListener treat this as a BaseFragment.
        properties.listener = new ConnectivityListener(this, 1);
        new NoInternetDialog((Activity) builder.context, (Lifecycle) builder.lifecycle, (DialogProperties) builder.config);
        v2.a_2 viewBinding = this.binding;
        // Returns null when createBinding returns null, which leaves the fragment without a view.
        return viewBinding != null ? viewBinding.b() : null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // Cleared on each view destruction because the fragment may later create a new view.
        this.disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.needsAdReload = true;
    }
}
