package com.dradevik.pe.addons.mods.ui.splash;

import android.os.CountDownTimer;

import com.google.android.gms.internal.measurement.k4_2;

import checks.NullChecks;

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
        if (!(Boolean) AppSettings.showAdsDelegate.getValue(settings, AppSettings.properties[6])) {
            SplashActivity.onTimerFinished(activity);
        }
        // adShown is set before showInterstitial, so later ticks return here and the ad is shown
        // at most once per timer.
        if (adShown) {
            return;
        }
        AdController adController = k4_2.g().f;
        // throw null makes sure this branch never continues, even if throwUninitialized returns.
        if (adController == null) {
            NullChecks.throwUninitialized("openInterstitialAdUtils");
            throw null;
        }
        // If no ad is loaded yet, the next tick tries again until the duration runs out.
        if (adController.interstitialAd != null) {
            adShown = true;
            AdController adController1 = k4_2.g().f;
            if (adController1 == null) {
                NullChecks.throwUninitialized("openInterstitialAdUtils");
                throw null;
            }
            adController1.showInterstitial(activity,
                    new SplashActivity$createTimer$2$showInterstitialAd$1(this),
                    new SplashActivity$createTimer$2$showInterstitialAd$2(this));
        }
    }
}
