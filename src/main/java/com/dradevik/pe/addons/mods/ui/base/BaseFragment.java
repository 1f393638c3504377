/*
 * Fragment counterpart of BaseActivity: the binding, the view model observers and the no-internet
 * dialog are set up in onCreateView and tied to the view lifecycle. The dialog's listener, kind 1,
 * calls onLayoutReady through safeUiChange. populateNativeAd follows the same interval and
 * needsAdReload rules as the activity version. It accepts any FrameLayout but binds only to
 * ViewNativeAd or LazyViewNativeAd and ignores other layouts. Back handling is not done here.
 * onCreateView and onDestroyView are final, so subclasses do their setup in onLayoutReady.
 */
package com.dradevik.pe.addons.mods.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.foxcode.android.common.nointernet.ui.NoInternetDialog;
import com.google.android.gms.ads.nativead.NativeAd;
import com.dradevik.pe.addons.mods.R;

import ads.flow.AdController;

import app.di.DefaultViewModelFactories;

import com.dradevik.pe.addons.mods.extensions.FragmentExtensions;
import com.dradevik.pe.addons.mods.extensions.UiExtensionsKt;

import dialog.DialogProperties;

import fxc.dev.fox_ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd;
import fxc.dev.fox_ads.nativeAd.view.ViewNativeAd;

import io.reactivex.disposables.CompositeDisposable;

import nointernet.NoInternetDialogBuilder;

import adconfig.AppSettings;

import app.addons.Timeouts;

public abstract class BaseFragment<VM extends BaseViewModel, B extends ViewBinding> extends Fragment {
    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    public B binding;
    public long lastAdLoadTime;
    /**
     * Set by onPause and cleared after a forced load.
     */
    public boolean needsAdReload;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public static final int NO_FLAGS = 0;

    /**
     * A null result makes onCreateView return no view, but the observers and the dialog are still
     * set up.
     */
    public abstract B createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * Called twice in each onCreateView, once for each observed stream.
     */
    public abstract BaseViewModel createViewModel();

    /**
     * Called when the layout is ready to be used safely: once the no-internet dialog finds a
     * connection (on each start of the view and whenever the connection comes back).
     */
    public void onLayoutReady() {
    }

    /**
     * The screens' view models come from the app's wiring (AppComponent), as a Hilt fragment's
     * default factory gives them.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void populateNativeAd(FrameLayout frameLayout, int id) {
        if (BaseViewModel.isPremium()) {
            return;
        }
        // The cached ad is reused until the refresh interval has passed
        boolean needsReload = (System.currentTimeMillis() - lastAdLoadTime) >= Timeouts.defaultTimeout;
        if ((needsReload ? 1 : 0) != 0) {
            if (needsAdReload) {
                lastAdLoadTime = System.currentTimeMillis();
                // The loaded ad is bound through safeUiChange, so it is dropped if the view is
                // gone.
                AdsManager.getInstance().loadNativeAdForced(id, nativeAd -> loadAndPopulateNativeAd(nativeAd, frameLayout));
                needsAdReload = false;
            } else {
                // Unlike BaseActivity, the cached ad is bound through bindNativeAd here, which
                // restamps lastAdLoadTime and restarts the interval.
                NativeAd nativeAd = AdsManager.getInstance().getNativeAdAt(id);
                if (nativeAd != null) {
                    bindNativeAd(nativeAd, frameLayout);
                } else {
                    // A fallback ad fills the slot while the ad for this id loads, and the loaded
                    // ad replaces it.
                    NativeAd fallbackAd = AdsManager.getInstance().getFirstNativeAd();
                    if (fallbackAd != null) {
                        bindNativeAd(fallbackAd, frameLayout);
                    }
                    AdsManager.getInstance().loadNativeAd(id, loadedAd -> loadAndPopulateNativeAd(loadedAd, frameLayout));
                }
            }
        } else {

            // Within the interval only the cached ad is bound, without stamping lastAdLoadTime.
            // Nothing is loaded.
            NativeAd nativeAd = AdsManager.getInstance().getNativeAdAt(id);
            if (nativeAd != null) {
                if (frameLayout instanceof ViewNativeAd) {
                    ((ViewNativeAd) frameLayout).bindNativeAd(nativeAd);
                } else if (frameLayout instanceof LazyViewNativeAd) {
                    ((LazyViewNativeAd) frameLayout).bindNativeAd(nativeAd);
                }
            }
        }
    }

    /**
     * A loaded ad is bound through safeUiChange, so it is dropped when the view is gone or not
     * started.
     */
    private Unit loadAndPopulateNativeAd(NativeAd nativeAd, FrameLayout frameLayout) {
        FragmentExtensions.safeUiChange(this, () -> {
            bindNativeAd(nativeAd, frameLayout);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    /**
     * Stamps lastAdLoadTime even when the layout is neither native ad view type and nothing is
     * bound.
     */
    public final void bindNativeAd(NativeAd nativeAd, FrameLayout frameLayout) {
        this.lastAdLoadTime = System.currentTimeMillis();
        if (frameLayout instanceof ViewNativeAd) {
            ((ViewNativeAd) frameLayout).bindNativeAd(nativeAd);
        } else if (frameLayout instanceof LazyViewNativeAd) {
            ((LazyViewNativeAd) frameLayout).bindNativeAd(nativeAd);
        }
    }

    /**
     * onAdClosed runs at once when ads are off, or when the host is not an AppCompatActivity. A
     * detached fragment has a null activity, which fails the instanceof check.
     */
    public final void showInterstitial(Function0<Unit> onAdClosed) {
        if (!AppSettings.INSTANCE.getShowAds()) {
            onAdClosed.invoke();
            return;
        }
        FragmentActivity activity = getActivity();
        AppCompatActivity compatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (compatActivity == null) {
            onAdClosed.invoke();
            return;
        }
        AdController adController = AdsManager.getInstance().interstitialAdUtils;
        adController.showAd(compatActivity, () -> Unit.INSTANCE, onAdClosed);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.binding = createBinding(layoutInflater, viewGroup);
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so recreated views do not stack duplicates.
        // The loading flag is only logged.
        createViewModel().getLoadingLiveData().observe(getViewLifecycleOwner(), isLoading -> Timber.d("loading: %s", isLoading));
        createViewModel().getMessageLiveData().observe(getViewLifecycleOwner(), message -> {
            // Does nothing while the fragment is detached.
            FragmentActivity host = getActivity();
            if (host != null) {
                UiExtensionsKt.showErrorToast(host, message);
            }
        });
        FragmentActivity requireActivity = requireActivity();
        // The dialog uses the view lifecycle, so each recreated view gets its own dialog.
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        NoInternetDialogBuilder builder = new NoInternetDialogBuilder(requireActivity, lifecycle);
        DialogProperties properties = (DialogProperties) builder.config;
        String title = getString(R.string.no_internet_connection_title);
        properties.title = title;
        String message = getString(R.string.no_internet_connection_message);
        properties.message = message;
        String wifi = getString(R.string.turn_on_wifi_cta);
        properties.wifiButtonText = wifi;
        String mobile = getString(R.string.turn_on_mobile_data_cta);
        properties.mobileDataButtonText = mobile;
        // Kind 1 makes the listener treat this object as a BaseFragment.
        properties.listener = new ConnectivityListener(this, 1);
        new NoInternetDialog((Activity) builder.context, (Lifecycle) builder.lifecycle, (DialogProperties) builder.config);
        B viewBinding = this.binding;
        return viewBinding != null ? viewBinding.getRoot() : null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulled so the destroyed view hierarchy is not kept alive through the binding.
        this.binding = null;
        this.disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the next populateNativeAd past the interval force a fresh load.
        this.needsAdReload = true;
    }
}
