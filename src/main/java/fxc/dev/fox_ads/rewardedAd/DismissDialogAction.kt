package fxc.dev.fox_ads.rewardedAd

import android.app.Activity

/**
 * Dismisses the dialog of the rewarded ad flow if it is showing,
 * clears the loading state and then runs [onDone].
 */
internal class DismissDialogAction(
    private val dialogState: RewardedAdUtils,
    private val activity: Activity,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Dismiss is skipped for a hidden dialog or a destroyed activity. The loading state and
        // onDone still always run.
        dialogState.dialog?.takeIf { it.isShowing && !activity.isDestroyed }?.dismiss()
        dialogState.isLoading = false
        onDone()
    }
}
