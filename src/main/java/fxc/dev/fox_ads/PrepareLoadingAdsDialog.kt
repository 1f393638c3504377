/*
 * Waits five seconds, then makes the dialog's close button visible.
 */
package fxc.dev.fox_ads

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun LoadingAdsDialog.prepareLoadingAdsDialog() {
    delay(5000L)
    binding.ivClose.visibility = View.VISIBLE
}
