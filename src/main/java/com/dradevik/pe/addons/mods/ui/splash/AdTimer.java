package com.dradevik.pe.addons.mods.ui.splash;

import android.os.CountDownTimer;

import fxc.dev.fox_ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ads.flow.AdController;

import adconfig.AppSettings;

/**
 * Splash ad timer that checks once per second whether an interstitial can be shown.
 */
public final class AdTimer extends CountDownTimer {

    public final SplashActivity activity;

    public boolean adRequested;

    public boolean adShown;

    public AdTimer(SplashActivity activity, long duration) {
        super(duration, 1000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Nothing happens on a tick until the activity is ready to show.
        if (!activity.readyToShow) {
            return;
        }
        AppSettings settings = AppSettings.INSTANCE;
        // The ad setting is read again on every tick, so a change takes effect at the next tick.
        // With ads off the splash goes on and no ad is shown.
        if (!settings.getShowAds()) {
            SplashActivity.onTimerFinished(activity);
            return;
        }
        // adShown is set before showInterstitial, so later ticks return here and the ad is shown
        // at most once per timer.
        if (adShown) {
            return;
        }
        AdController adController = AdsManager.getInstance().openInterstitialAdUtils;
        // throw null makes sure this branch never continues, even if throwUninitialized returns.
        if (adController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("openInterstitialAdUtils");
            throw null;
        }
        // If no ad is loaded yet, the next tick tries again until the duration runs out.
        if (adController.interstitialAd != null) {
            adShown = true;
            AdController adController1 = AdsManager.getInstance().openInterstitialAdUtils;
            if (adController1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("openInterstitialAdUtils");
                throw null;
            }
            // While the ad is on screen the splash waits; its dismissal goes on.
            adController1.showInterstitial(activity,
                    () -> {
                        activity.adShowing = true;
                        return Unit.INSTANCE;
                    },
                    () -> {
                        activity.adShowing = false;
                        SplashActivity.onTimerFinished(activity);
                        return Unit.INSTANCE;
                    });
        }
    }
}
