/*
 * Stand-in for the no-internet dialog library's builder (the library is not served here): holds
 * the screen, its lifecycle and the dialog settings that NoInternetDialog is then made from.
 */
package nointernet

import android.app.Activity
import androidx.lifecycle.Lifecycle
import dialog.DialogProperties

class NoInternetDialogBuilder(@JvmField val context: Activity, @JvmField val lifecycle: Lifecycle) {
    @JvmField val config = DialogProperties()
}
