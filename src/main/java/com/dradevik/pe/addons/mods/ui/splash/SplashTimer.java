/*
 * Counts down the splash for a given time, moving a percent progress bar on each tick and calling
 * SplashActivity.onTimerFinished when it ends. Each tick posts its update as a coroutine on the
 * activity's lifecycle scope.
 */
package com.dradevik.pe.addons.mods.ui.splash;

import android.os.CountDownTimer;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dradevik.pe.addons.mods.databinding.ActivitySplashBinding;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashTimer extends CountDownTimer {

    public final SplashActivity activity;

    public final long timer;

    public SplashTimer(SplashActivity activity, long timer) {
        // Ticks every 10 ms across the whole duration.
        super(timer, 10L);
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onFinish() {
        SplashActivity.onTimerFinished(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The progress bar shows the part of the timer that has passed, in percent.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    ActivitySplashBinding binding = activity.binding;
                    // No update is made while the activity has no binding.
                    if (binding != null) {
                        // E.g. timer 3000 with 750 ms left gives 2250 * 100 / 3000 = 75.
                        binding.progressBar.setProgress((int) ((timer - millisUntilFinished) * 100 / timer));
                    }
                    return Unit.INSTANCE;
                }
        );
    }
}
