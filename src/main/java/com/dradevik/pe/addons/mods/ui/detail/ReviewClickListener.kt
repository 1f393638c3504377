/*
 * Builds a click handler that, inside the interstitial callback, opens ReviewActivity with the
 * current addon's id under a literal extra key.
 */
package com.dradevik.pe.addons.mods.ui.detail

import android.content.Intent
import android.view.View
import com.dradevik.pe.addons.mods.ui.review.ReviewActivity

internal fun ReviewClickListener(activity: DetailActivity): (View) -> Unit {
    return {
        activity.showInterstitial {
            val intent = Intent(activity, ReviewActivity::class.java)
            intent.putExtra("com.dradevik.pe.addons.mods.ui.review.ID_KEY", activity.addon.id)
            activity.startActivity(intent)
        }
    }
}
