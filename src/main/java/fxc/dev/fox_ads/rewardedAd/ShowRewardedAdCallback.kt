/*
 * Bridges a loaded rewarded ad to the code that shows it by handing the ad, activity, dialog state
 * and all four callbacks to RewardedAdRunnable on the main looper.
 */
package fxc.dev.fox_ads.rewardedAd

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.rewarded.RewardedAd
import rewarded.RewardedAdRunnable

/**
 * Receives the loaded rewarded ad and posts [RewardedAdRunnable] to the main thread after 500 ms.
 */
internal class ShowRewardedAdCallback(
    private val activity: Activity,
    private val dialogState: RewardedAdUtils,
    private val onShown: () -> Unit,
    private val onDismissed: () -> Unit,
    private val onFailed: () -> Unit,
    private val onComplete: (String) -> Unit,
) : (RewardedAd) -> Unit {
    override fun invoke(rewardedAd: RewardedAd) {
        // A fresh main-looper Handler is created per call, so the post works from any thread that
        // delivers the ad.
        Handler(Looper.getMainLooper()).postDelayed(
            RewardedAdRunnable(
                activity, rewardedAd, dialogState, onShown,
                onDismissed, onFailed, onComplete,
            ), 500
        )
    }
}
