package com.dradevik.pe.addons.mods.utils.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dradevik.pe.addons.mods.R;
import fxc.dev.common.premium.PremiumManager;

import java.util.Date;

/**
 * Prepares and shows app open ad.
 */
public class AppOpenAdUtils implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenAdUtils";

    private Application application;
    private AppOpenAd appOpenAd = null;
    public static boolean isShowingAd;

    private long loadTime = 0;
    private Activity currentActivity;
    @SuppressLint("StaticFieldLeak")
    private static AppOpenAdUtils instance;
    private int loadAttempts = 0;

    private OnAdClosedListener adClosedListener;

    /**
     * Request an ad.
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static AppOpenAdUtils getInstance() {
        if (instance == null) {
            instance = new AppOpenAdUtils();
        }
        return instance;
    }

    /**
     * Utility method to check if ad was loaded less than four hours ago.
     */
    private boolean isAdFresh() {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Four hours is 4 * 3,600,000 = 14,400,000 ms; an ad loaded at that age or older counts as
        // stale.
        return dateDifference < (4 * numMilliSecondsPerHour);
    }

    /**
     * Check if ad is available.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && isAdValid();
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdValid() {
        return appOpenAd != null && isAdFresh();
    }

    public void loadAd() {
        // Do not load ad if there is an unused fresh one.
        if (isAdValid()) {
            Log.e(LOG_TAG, "AdNoLoaded");
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                loadAttempts = 0;
                Log.e(LOG_TAG, "AdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.

                Log.e(LOG_TAG, "onAppOpenAdFailedToLoad: " + loadAdError.getMessage());
            }
        };

        loadAttempts++;

        AdRequest request = createAdRequest();
        AppOpenAd.load(
                application,
                application.getString(R.string.admob_app_open_id),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);

    }

    /**
     * Must run before any loadAd call, which reads application for the context and ad unit id.
     */
    public void init(Application baseApplication){
        this.application = baseApplication;
        baseApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd();
    }

    public void showLoadedAd() {
        // isShowingAd stays true from onAdShowedFullScreenContent until dismissal, which stops a
        // second show while one is on screen.
        if (isShowingAd || !isAdValid()) {
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
            return;
        }

        Log.d(LOG_TAG, "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        isShowingAd = false;

                        if (adClosedListener != null){
                            adClosedListener.onAdClosed();
                            // Called once: a later show for the app's return calls no earlier caller.
                            adClosedListener = null;
                        }

                        // The ad is cleared before this call so that isAdValid is false and loadAd
                        // does not return early; a shown ad is never shown twice.
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(LOG_TAG, adError.getMessage());

                        // The ad that failed is dropped, so loadAd loads a new one; loadAttempts
                        // is reset only in onAdLoaded, so after five loads without success this
                        // stops reloading. The caller goes on either way.
                        appOpenAd = null;
                        if (loadAttempts < 5){
                            loadAd();
                        }
                        if (adClosedListener != null){
                            adClosedListener.onAdClosed();
                            adClosedListener = null;
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };
        // With no tracked activity nothing is shown and no callback fires, so the listener is not
        // called.
        if (currentActivity !=null ) {
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }

    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs when the whole process comes to the foreground, not per activity.
        if (!PremiumManager.getINSTANCE().isPremium()) {
            showLoadedAd();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whichever activity is destroyed, even if another one is current.
        currentActivity = null;
    }

    public void showAd(OnAdClosedListener adClosedListener) {
        if (isAdAvailable() && !isShowingAd && currentActivity != null){
            // The listener is stored only when an ad will be shown; it is then called from the
            // dismiss or fail callback.
            this.adClosedListener = adClosedListener;
            showLoadedAd();
        } else {
            loadAd();
            // Called at once so the caller can go on without waiting for a load, an ad on screen
            // or a screen to show it over.
            adClosedListener.onAdClosed();
        }

    }

    public interface OnAdClosedListener{
        void onAdClosed();
    }
}
