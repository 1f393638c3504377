/*
 * Exposes favorite addons as a state flow and runs repository writes for downloads and favorite
 * toggles in viewModelScope, which cancels them when the view model is cleared.
 */
package com.dradevik.pe.addons.mods.ui.detail

import androidx.lifecycle.viewModelScope
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.DownloadData
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.AddonRepository

class DetailViewModel(private val addonRepository: AddonRepository): BaseViewModel() {

    /**
     * Collection starts at once, and the value is an empty list until the first emission; an
     * upstream error emits one empty list, after which that value stays.
     */
    val favoriteAddons = addonRepository.favoriteAddons.flowOn(Dispatchers.IO).catch { emit(emptyList()) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun insertDownloadedAddon(addon: Addon, downloadData: DownloadData) {
        viewModelScope.launch { addonRepository.addDownloadedAddon(addon, downloadData) }
    }

    fun toggleAddonFavorite(addon: Addon) {
        viewModelScope.launch { addonRepository.toggleFavoriteAddon(addon) }
    }

    /** Whether the user is premium now (BaseViewModel.isPremium). */
    fun isPremium(): Boolean = BaseViewModel.isPremium()
}
