/*
 * A callback that deliberately does nothing when invoked.
 */
package com.dradevik.pe.addons.mods.utils.helper

internal object LoadMultiNativeAdsNoOp : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
