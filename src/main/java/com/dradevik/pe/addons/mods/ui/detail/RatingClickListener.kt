package com.dradevik.pe.addons.mods.ui.detail

import android.content.Intent
import android.view.View
import com.dradevik.pe.addons.mods.ui.rating.RatingActivity

internal fun RatingClickListener(activity: DetailActivity): (View) -> Unit {
    return {
        // Opens RatingActivity with no extras, after the activity's interstitial.
        activity.showInterstitial {
            activity.startActivity(Intent(activity, RatingActivity::class.java))
        }
    }
}
