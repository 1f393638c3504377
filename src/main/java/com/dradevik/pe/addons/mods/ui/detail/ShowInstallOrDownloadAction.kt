/*
 * Builds an action that opens Minecraft's store listing through the market: scheme, falling back
 * to the Play Store web URL if that start throws.
 */
package com.dradevik.pe.addons.mods.ui.detail

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun ShowInstallOrDownloadAction(activity: DetailActivity): () -> Unit {
    return {
        val context: Context = activity
        try {
            val link = "market://details?id=" + "com.mojang.minecraftpe"
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            // No store app available, fall back to the web page
            val link = "https://play.google.com/store/apps/details?id=" + "com.mojang.minecraftpe"
            // The fallback start is not wrapped, so an exception here propagates to the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
