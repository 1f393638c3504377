/*
 * Supplies a lambda that reads AdConfig.showDetailNativeTop at call time, not at creation.
 */
package com.dradevik.pe.addons.mods.ui.detail

import adconfig.AdConfig

internal fun IsNativeTopProvider(): () -> Boolean {
    return { AdConfig.showDetailNativeTop }
}
