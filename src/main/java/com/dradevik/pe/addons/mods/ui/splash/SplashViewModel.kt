/*
 * Exposes the repository's addon list as a StateFlow that starts collecting as soon as the view
 * model is created.
 */
package com.dradevik.pe.addons.mods.ui.splash

import androidx.lifecycle.viewModelScope
import com.dradevik.pe.addons.mods.data.source.impl.AddonRepositoryImpl
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import repository.AddonRepository

class SplashViewModel(addonRepository: AddonRepository): BaseViewModel() {

    /**
     * The repository must be an AddonRepositoryImpl or the cast throws; readers see an empty list
     * until the first emission.
     */
    val addonsFlow = (addonRepository as AddonRepositoryImpl).addonsFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )
}
