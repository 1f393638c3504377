/*
 * Wraps an activity in a lambda that reads its default ViewModel factory on each call, not once at
 * creation.
 */
package com.dradevik.pe.addons.mods.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun DefaultViewModelFactoryProvider(activity: ComponentActivity): () -> ViewModelProvider.Factory {
    return { activity.defaultViewModelProviderFactory }
}
