/*
 * Same delay for the fragment. Throws if binding is null afterwards.
 */
package fxc.dev.fox_ads

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun LoadingAdsDialogFragment.prepareLoadingAdsDialogFragment() {
    delay(5000L)
    binding!!.ivClose.visibility= View.VISIBLE
}
