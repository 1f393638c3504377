/*
 * Base screen that inflates a view binding, logs the view model's loading flag, shows its messages
 * as error toasts, runs back presses through handleBackAction, and opens a no-internet dialog
 * whose listener calls onLayoutReady once a connection is found. Native ads depend on two fields:
 * onPause sets needsAdReload, and after the refresh interval populateNativeAd forces a fresh load
 * for the id. Otherwise it binds the cached ad, or a fallback plus a new load. bindNativeAd stamps
 * lastAdLoadTime, so each bind through it restarts the interval. Subclasses supply createBinding
 * and getViewModel, and onCreate calls both.
 */
package com.dradevik.pe.addons.mods.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.foxcode.android.common.nointernet.ui.NoInternetDialog;
import com.google.android.gms.ads.nativead.NativeAd;
import com.dradevik.pe.addons.mods.R;

import ads.flow.AdController;

import app.di.DefaultViewModelFactories;

import dialog.DialogProperties;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import fxc.dev.fox_ads.AdsManager;
import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd;

import io.reactivex.disposables.CompositeDisposable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nointernet.NoInternetDialogBuilder;

import adconfig.AppSettings;

import app.addons.Timeouts;

import com.dradevik.pe.addons.mods.extensions.UiExtensionsKt;

import timber.log.Timber;

public abstract class BaseActivity<B extends ViewBinding, VM extends BaseViewModel> extends AppCompatActivity {
    /**
     * Set in onCreate and set back to null in onDestroy, so code that runs after destruction sees
     * null.
     */
    public B binding;
    /**
     * Epoch milliseconds of the last forced load or bindNativeAd call. It starts at 0, so the
     * first check counts the whole current time as elapsed.
     */
    public long lastAdLoadTime;
    /**
     * Set by onPause and cleared after a forced load. Because it starts false, the first creation
     * does not force a load.
     */
    public boolean needsAdReload;
    /**
     * Cleared in onDestroy with clear, which disposes what it holds but still accepts new
     * additions.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static final int NO_FLAGS = 0;

    /**
     * Called once in onCreate. A null result leaves an empty content view and skips the observers,
     * the back callback and the dialog.
     */
    public abstract B createBinding(android.view.LayoutInflater layoutInflater);

    /**
     * Called twice in onCreate, after the binding is set, once for each observed stream.
     */
    public abstract VM getViewModel();

    /**
     * Called when the layout is ready to be used safely: once the no-internet dialog finds a
     * connection (on each start and whenever the connection comes back).
     */
    public void onLayoutReady() {
    }

    /**
     * The screens' view models come from the app's wiring (AppComponent), as a Hilt activity's
     * default factory gives them.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called on back press and back gesture. Finishing waits until the backward interstitial
     * reports it is done; an override that never calls onFinished leaves the user unable to leave
     * with back.
     */
    public void handleBackAction(Function0<Unit> onFinished) {
        showBackwardInterstitial(onFinished);
    }

    public final void populateNativeAd(LazyViewNativeAd lazyViewNativeAd, int id) {
        if (BaseViewModel.isPremium()) {
            return;
        }
        // The cached ad is reused until the refresh interval has passed
        boolean needsReload = (System.currentTimeMillis() - lastAdLoadTime) >= Timeouts.defaultTimeout;
        // Interval passed: a forced load if a pause has happened since the last one, otherwise the
        // cache path.
        if ((needsReload ? 1 : 0) != 0) {
            if (needsAdReload) {
                // Stamped before the load starts, so calls made before the ad arrives take the
                // within-interval branch rather than loading again.
                lastAdLoadTime = System.currentTimeMillis();
                // The bind is posted to lifecycleScope, so an ad that arrives after the activity
                // is destroyed is never bound.
                AdsManager.getInstance().loadNativeAdForced(id, nativeAd -> {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        bindNativeAd(nativeAd, lazyViewNativeAd);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                // Cleared so that there is only one forced load per pause.
                needsAdReload = false;
                return;
            }

            // Bound directly rather than through bindNativeAd, so lastAdLoadTime is not restamped,
            // and later calls keep finding the interval passed.
            NativeAd savedAd = AdsManager.getInstance().getNativeAdAt(id);
            if (savedAd != null) {
                lazyViewNativeAd.bindNativeAd(savedAd);
            } else {

                // Shows the first cached ad so the slot is not empty while the ad for this id
                // loads. The loaded ad replaces it.
                NativeAd savedFallback = AdsManager.getInstance().getFirstNativeAd();
                if (savedFallback != null) {
                    bindNativeAd(savedFallback, lazyViewNativeAd);
                }

                AdsManager.getInstance().loadNativeAd(id, nativeAd -> {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        bindNativeAd(nativeAd, lazyViewNativeAd);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
            }
        } else {

            // Within the interval nothing is loaded. If no ad is cached for the id, the view is
            // left as it is.
            NativeAd nativeAd = AdsManager.getInstance().getNativeAdAt(id);
            if (nativeAd != null) {
                lazyViewNativeAd.bindNativeAd(nativeAd);
            }
        }
    }

    public final void bindNativeAd(NativeAd nativeAd, LazyViewNativeAd view) {
        Timber.d("bind native ad");
        // Restamping here restarts the refresh interval. For example, a bind at 1 000 ms with a 30
        // 000 ms interval makes calls before 31 000 ms use only the cache.
        lastAdLoadTime = System.currentTimeMillis();
        view.bindNativeAd(nativeAd);
    }

    /**
     * With ads turned off, onAdClosed runs at once on the calling thread. Otherwise the controller
     * is given this activity, a no-op first callback, and onAdClosed.
     */
    public final void showBackwardInterstitial(Function0<Unit> onAdClosed) {
        if (!AppSettings.INSTANCE.getShowAds()) {
            onAdClosed.invoke();
            return;
        }
        AdController adController = AdsManager.getInstance().backwardInterstitialAdUtils;
        adController.showAd(this, () -> Unit.INSTANCE, onAdClosed);
    }

    /**
     * Same flow as showBackwardInterstitial, using the regular interstitial controller.
     */
    public final void showInterstitial(Function0<Unit> onAdClosed) {
        if (!AppSettings.INSTANCE.getShowAds()) {
            onAdClosed.invoke();
            return;
        }
        AdController adController = AdsManager.getInstance().interstitialAdUtils;
        adController.showAd(this, () -> Unit.INSTANCE, onAdClosed);
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws. Returning CONSUMED
     * keeps the insets from reaching the view's children.
     */
    public final void applyBottomInset(View view) {
        // Left, bottom and right system bar insets become margins; the top margin is kept.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) v.getLayoutParams();
            params.leftMargin = barInsets.left;
            params.bottomMargin = barInsets.bottom;
            params.rightMargin = barInsets.right;
            v.setLayoutParams(params);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        B viewBinding = createBinding(layoutInflater);
        binding = viewBinding;
        setContentView(viewBinding != null ? viewBinding.getRoot() : null);
        // Without a binding the activity falls back to the default back behaviour and shows no
        // connectivity dialog.
        if (binding == null) {
            return;
        }
        // The loading flag is only logged.
        getViewModel().getLoadingLiveData().observe(this, isLoading -> Timber.d("loading: %s", isLoading));
        getViewModel().getMessageLiveData().observe(this, message -> UiExtensionsKt.showErrorToast(this, message));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // The callback is enabled and tied to this activity's lifecycle. finish runs only when
        // handleBackAction invokes its callback.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, callback -> {
            handleBackAction(() -> {
                finish();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        Lifecycle lifecycleRegistry = getLifecycle();
        // The dialog's texts come from string resources. The listener kind 0 makes it call this
        // activity's onLayoutReady when a connection is found.
        NoInternetDialogBuilder builder = new NoInternetDialogBuilder(this, lifecycleRegistry);
        DialogProperties properties = (DialogProperties) builder.config;
        String title = getString(R.string.no_internet_connection_title);
        properties.title = title;
        String message = getString(R.string.no_internet_connection_message);
        properties.message = message;
        String wifi = getString(R.string.turn_on_wifi_cta);
        properties.wifiButtonText = wifi;
        String mobile = getString(R.string.turn_on_mobile_data_cta);
        properties.mobileDataButtonText = mobile;
        properties.listener = new ConnectivityListener(this, 0);
        // The dialog object is not kept; it is handed this activity's lifecycle.
        new NoInternetDialog((Activity) builder.context, (Lifecycle) builder.lifecycle, (DialogProperties) builder.config);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
        this.disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the next populateNativeAd past the interval must force a fresh load.
        this.needsAdReload = true;
    }

    /**
     * Ignores premium status, the refresh interval and needsAdReload. It only stamps
     * lastAdLoadTime through bindNativeAd.
     */
    public final void forceReloadNativeAd(LazyViewNativeAd lazyViewNativeAd, int id) {
        // Binds at once on the caller's thread, with no lifecycle check.
        AdsManager.getInstance().loadNativeAdForced(id, nativeAd -> {
            bindNativeAd(nativeAd, lazyViewNativeAd);
            return Unit.INSTANCE;
        });
    }
}
