/*
 * Wraps an activity as a no-argument function that yields the activity's view-model store.
 */
package com.dradevik.pe.addons.mods.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DetailActivityViewModelStoreLambda(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Looks the store up each time the function is invoked.
     */
    override fun invoke() = activity.viewModelStore
}
