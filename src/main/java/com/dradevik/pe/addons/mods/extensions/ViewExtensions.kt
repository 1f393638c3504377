@file:JvmName("ViewExtensions")

package com.dradevik.pe.addons.mods.extensions

import android.view.View
import listeners.ClickDispatcher

/**
 * The one debounced click listener (the safe-click family): ClickDispatcher case 0 blocks the
 * view, runs the listener and makes the view clickable again 1000 ms later.
 */
fun View.setSafeClickListener(listener: (View) -> Unit) {
    setOnClickListener(ClickDispatcher(this, 0, listener))
}
