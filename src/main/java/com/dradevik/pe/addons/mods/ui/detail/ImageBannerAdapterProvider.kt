/*
 * Supplies a factory lambda that creates a new ImageBannerAdapter on every call.
 */
package com.dradevik.pe.addons.mods.ui.detail

import banner.ImageBannerAdapter

internal fun ImageBannerAdapterProvider(): () -> ImageBannerAdapter {
    return { ImageBannerAdapter() }
}
