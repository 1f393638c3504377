package rewarded

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import fxc.dev.fox_ads.rewardedAd.DismissDialogAction
import fxc.dev.fox_ads.rewardedAd.RewardedAdUtils

/**
 * Closes the loading dialog and shows the loaded rewarded ad: onShown, onComplete(reward type)
 * when the reward is earned, onDismissed when closed, onFailed when it cannot be shown.
 */
class RewardedAdRunnable(
    private val activity: Activity,
    private val rewardedAd: RewardedAd,
    private val dialogState: RewardedAdUtils,
    private val onShown: () -> Unit,
    private val onDismissed: () -> Unit,
    private val onFailed: () -> Unit,
    private val onComplete: (String) -> Unit,
) : Runnable {
    override fun run() {
        DismissDialogAction(dialogState, activity) {}.invoke()
        rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = onShown()

            override fun onAdDismissedFullScreenContent() = onDismissed()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = onFailed()
        }
        rewardedAd.show(activity) { onComplete(it.type) }
    }
}
