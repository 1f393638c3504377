package com.dradevik.pe.addons.mods.ui.detail

import android.content.Intent

internal fun ShowSubscriptionAction(activity: DetailActivity): () -> Unit {
    return {
        // Uses the registered launcher so the subscription result returns to this activity.
        activity.subscriptionLauncher.launch(Intent().setClassName(activity, "com.dradevik.pe.addons.mods.ui.subscription.SubscriptionActivity"))
    }
}
