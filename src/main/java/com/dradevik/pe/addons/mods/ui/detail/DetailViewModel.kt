package com.dradevik.pe.addons.mods.ui.detail

import ch.o_2
import com.bumptech.glide.c_2
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.DownloadData
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.AddonRepository
import zg.c0

class DetailViewModel(private val addonRepository: AddonRepository): BaseViewModel() {

    /**
     * Read errors become an empty list, and the value stays empty until the repository first
     * emits.
     */
    val favoriteAddons = addonRepository.favoriteAddons.flowOn(c0.b).catch { emit(emptyList()) }.stateIn(c_2.m(this), o_2.b, emptyList())

    /**
     * The caller gets no result or error back from this repository call.
     */
    fun insertDownloadedAddon(addon: Addon, downloadData: DownloadData) {
        c_2.m(this).launch { addonRepository.addDownloadedAddon(addon, downloadData) }
    }

    fun toggleAddonFavorite(addon: Addon) {
        c_2.m(this).launch { addonRepository.toggleFavoriteAddon(addon) }
    }
}
