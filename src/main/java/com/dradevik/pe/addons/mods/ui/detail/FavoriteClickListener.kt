/*
 * Builds a click handler whose favorite toggle runs only inside the lambda handed to the
 * activity's showInterstitial.
 */
package com.dradevik.pe.addons.mods.ui.detail

import android.view.View

internal fun FavoriteClickListener(activity: DetailActivity): (View) -> Unit {
    return {
        activity.showInterstitial {
            activity.viewModel.toggleAddonFavorite(activity.addon)
        }
    }
}
