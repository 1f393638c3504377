package com.dradevik.pe.addons.mods.ui.splash;

import android.os.CountDownTimer;

import tasks.CoroutineBuilders;

import scopes.LifecycleScopes;

/**
 * Splash countdown with a 10 ms interval. Each tick launches a coroutine in the activity's
 * lifecycle scope with the time remaining. onFinish hands off to the activity.
 */
public final class SplashTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long timer) {
        // At 10 ms per tick, a 3000 ms timer gives about 300 ticks, and each one launches a
        // coroutine.
        super(timer, 10L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        SplashActivity.onTimerFinished(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CoroutineBuilders.launch(
                LifecycleScopes.getLifecycleScope(activity), null, null,
                new SplashActivity$createTimer$1$onTick$1(millisUntilFinished, activity, null), 3
        );
    }
}
