/*
 * Builds a click action that installs an already downloaded item directly, or downloads it first
 * with handleInstall as the completion step.
 */
package com.dradevik.pe.addons.mods.ui.detail

import androidx.lifecycle.lifecycleScope
import com.dradevik.pe.addons.mods.data.model.DownloadData
import com.dradevik.pe.addons.mods.utils.install.ItemDownload
import kotlinx.coroutines.launch

internal fun OnItemClickAction(activity: DetailActivity, data: DownloadData): () -> Unit {
    return {
        // The lifecycleScope coroutine is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            if (!data.isDownloaded) {
                // Download first, then install
                ItemDownload(data).action(activity) { activity.handleInstall(data) }
            } else {
                activity.handleInstall(data)
            }
        }
    }
}
