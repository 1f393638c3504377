/*
 * Builds an action that opens SubscriptionActivity through the activity's subscriptionLauncher
 * rather than startActivity.
 */
package com.dradevik.pe.addons.mods.ui.detail

import android.content.Intent
import com.dradevik.pe.addons.mods.ui.subscription.SubscriptionActivity

internal fun ShowSubscriptionAction(activity: DetailActivity): () -> Unit {
    return {
        activity.subscriptionLauncher.launch(Intent(activity, SubscriptionActivity::class.java))
    }
}
