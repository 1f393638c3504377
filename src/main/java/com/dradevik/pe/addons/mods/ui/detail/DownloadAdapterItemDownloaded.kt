/*
 * Builds a callback that records a finished download for the activity's current addon through its
 * view model.
 */
package com.dradevik.pe.addons.mods.ui.detail

import com.dradevik.pe.addons.mods.data.model.DownloadData

internal fun DownloadAdapterItemDownloaded(activity: DetailActivity): (DownloadData) -> Unit {
    return { data -> activity.viewModel.insertDownloadedAddon(activity.addon, data) }
}
