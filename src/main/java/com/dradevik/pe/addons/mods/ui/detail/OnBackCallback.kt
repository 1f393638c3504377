/*
 * Builds a back-press handler that, through the activity's runOnBack wrapper, opens MainActivity
 * when shouldOpenMainOnBack is set and then finishes the detail screen; the callback argument is
 * ignored.
 */
package com.dradevik.pe.addons.mods.ui.detail

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.dradevik.pe.addons.mods.ui.main.MainActivity

internal fun OnBackCallback(activity: DetailActivity): (OnBackPressedCallback) -> Unit {
    return {
        activity.runOnBack {
            if (activity.shouldOpenMainOnBack) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            activity.finish()
        }
    }
}
