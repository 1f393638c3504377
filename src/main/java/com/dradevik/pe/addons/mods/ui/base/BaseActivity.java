package com.dradevik.pe.addons.mods.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.y_2;

import com.foxcode.android.common.nointernet.ui.NoInternetDialog;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.measurement.k4_2;
import com.dradevik.pe.addons.mods.R;

import ads.flow.AdController;

import app.ads.ViewFinder;

import compat.CompatActivity;

import config.Config;

import dialog.DialogProperties;

import functions.Action;

import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd;

import host.NativeAdHostActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.WeakHashMap;

import dispatch.SwitchDispatcher;

import logging.LogTree;

import nointernet.NoInternetDialogBuilder;

import observers.ObserverAdapter;

import adconfig.AppSettings;

import app.addons.Timeouts;

import viewcompat.InsetsCompat;
import viewcompat.ViewRegistry;

/**
 * Base for screens. It builds the binding, observes the view model, attaches the no-internet
 * dialog and controls when native ads refresh. lastAdLoadTime and needsAdReload together decide
 * whether a cached ad is reused.
 */
public abstract class BaseActivity extends CompatActivity {
    public v2.a_2 binding;
    public long lastAdLoadTime;
    public boolean needsAdReload;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static final int NO_FLAGS = 0;

    public abstract v2.a_2 createBinding(android.view.LayoutInflater layoutInflater);

    public abstract BaseViewModel createViewModel();

    public void onLayoutReady() {
    }

    /**
     * Does nothing for premium users. Once the interval has passed, a pause forces a fresh load.
     * Otherwise the cached ad for id is shown, or a fallback is shown while a load is requested.
     * Inside the interval, only an existing cached ad is shown.
     */
    public final void populateNativeAd(LazyViewNativeAd lazyViewNativeAd, int id) {
        BaseViewModel viewModel = createViewModel();
        viewModel.getClass();
        if (BaseViewModel.isPremium()) {
            return;
        }
        // The cached ad is reused until the refresh interval has passed
        boolean needsReload = (System.currentTimeMillis() - lastAdLoadTime) >= Config.toMillis(Timeouts.defaultTimeout);
        // lastAdLoadTime starts at 0, so the difference is the whole current epoch time. The first
        // call therefore takes this branch unless the interval is even longer.
        if ((needsReload ? 1 : 0) != 0) {
            // needsAdReload is set only in onPause, so returning to the screen forces exactly one
            // new load.
            if (needsAdReload) {
                // The timestamp is set before the load finishes, so further calls within the
                // interval do not start another one.
                lastAdLoadTime = System.currentTimeMillis();
                // Requires this activity to be a NativeAdHostActivity. Any other subclass fails
                // here with ClassCastException.
                k4_2.g().g(id, new BaseActivity$loadSingleNative$1((NativeAdHostActivity) this, lazyViewNativeAd));
                needsAdReload = false;
                return;
            }

            NativeAd savedAd = k4_2.g().d(id);
            if (savedAd != null) {
                // A cache hit binds directly and does not restart the interval.
                lazyViewNativeAd.bindNativeAd(savedAd);
            } else {

                // The fallback ad fills the slot while the ad for id loads. Binding it through
                // bindNativeAd restarts the interval.
                NativeAd savedFallback = k4_2.g().b();
                if (savedFallback != null) {
                    bindNativeAd(savedFallback, lazyViewNativeAd);
                }

                k4_2.g().f(id, new BaseActivity$loadSingleNative$2((NativeAdHostActivity) this, lazyViewNativeAd));
            }
        } else {

            // An empty cache leaves the view unchanged. Nothing is loaded until the interval
            // passes.
            NativeAd nativeAd = k4_2.g().d(id);
            if (nativeAd != null) {
                lazyViewNativeAd.bindNativeAd(nativeAd);
            }
        }
    }

    /**
     * Every bind made through here restarts the refresh interval.
     */
    public final void bindNativeAd(NativeAd nativeAd, LazyViewNativeAd view) {
        LogTree.log(new Object[0]);
        lastAdLoadTime = System.currentTimeMillis();
        view.bindNativeAd(nativeAd);
    }

    public final void showBackwardInterstitial(Action onAdClosed) {
        // With ads disabled, the callback runs at once so the caller's flow still continues.
        if (!AppSettings.instance.isAdsEnabled()) {
            onAdClosed.invoke();
            return;
        }
        AdController adController = k4_2.g().h;
        adController.show(this, BaseActivity$showBackwardInterstitialAd$1.INSTANCE, onAdClosed);
    }

    public final void showInterstitial(Action onAdClosed) {
        if (!AppSettings.instance.isAdsEnabled()) {
            onAdClosed.invoke();
            return;
        }
        AdController adController = k4_2.g().g;
        adController.show(this, BaseActivity$showInterstitialAds$1.INSTANCE, new BaseActivity$showInterstitialAds$2(onAdClosed));
    }

    public final void applyBottomInset(View view) {
        SwitchDispatcher switchDispatcher = new SwitchDispatcher(27);
        WeakHashMap weakHashMap = ViewRegistry.animators;
        InsetsCompat.setOnApplyWindowInsetsListener(view, switchDispatcher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        v2.a_2 viewBinding = createBinding(layoutInflater);
        binding = viewBinding;
        setContentView(viewBinding != null ? viewBinding.b() : null);
        // If createBinding returns null, no observers, back handler or no-internet dialog are set
        // up.
        if (binding == null) {
            return;
        }
        createViewModel().liveData.observe(this, new ObserverAdapter(0, new BaseActivity$onCreate$1(this)));
        createViewModel().messageLiveData.observe(this, new ObserverAdapter(0, new BaseActivity$onCreate$2(this)));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        ViewFinder.addCallback(dispatcher, this, new BaseActivity$onCreate$3(this), 2);
        y_2 lifecycleRegistry = this.lifecycleRegistry;
        NoInternetDialogBuilder builder = new NoInternetDialogBuilder(this, lifecycleRegistry);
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
        // Kind 0 makes ConnectivityListener treat this as a BaseActivity.
        properties.listener = new ConnectivityListener(this, 0);
        // The dialog is not stored. It is tied to this activity's lifecycle registry.
        new NoInternetDialog((Activity) builder.context, (Lifecycle) builder.lifecycle, (DialogProperties) builder.config);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding stops destroyed views from being held. CompositeDisposable.clear
        // disposes current subscriptions but keeps the container usable.
        this.binding = null;
        this.disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.needsAdReload = true;
    }

    /**
     * Loads regardless of premium status, the interval or needsAdReload, and leaves lastAdLoadTime
     * unchanged.
     */
    public final void forceReloadNativeAd(LazyViewNativeAd lazyViewNativeAd, int id) {
        k4_2.g().g(id, new BaseActivity$forceReloadNativeAd$1(this, lazyViewNativeAd));
    }
}
