/*
 * Wraps an activity as a no-argument function that yields its default view-model creation extras.
 */
package com.dradevik.pe.addons.mods.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DetailActivityCreationExtrasLambda(private val activity: ComponentActivity) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * Reads the property anew on every call instead of capturing it once.
     */
    override fun invoke() = activity.defaultViewModelCreationExtras
}
