/*
 * Gives the UI the repository's favorite addons as a state flow and passes favorite toggles back
 * to the repository.
 */
package com.dradevik.pe.addons.mods.ui.main.favorites

import androidx.lifecycle.viewModelScope
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.AddonRepository

class FavoritesViewModel(
    private val addonRepository: AddonRepository
) : BaseViewModel() {

    /**
     * Collection starts at once and holds the latest list even with no observers. An upstream
     * error replaces the list with an empty one.
     */
    val favoriteAddons: StateFlow<List<Addon>> = addonRepository.favoriteAddons
        .catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun toggleAddonFavorite(addon: Addon) {
        viewModelScope.launch {
            addonRepository.toggleFavoriteAddon(addon)
        }
    }
}
