/*
 * Exposes the repository's addon list to the introduction screen as a StateFlow.
 */
package com.dradevik.pe.addons.mods.ui.introduction

import androidx.lifecycle.viewModelScope
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import repository.AddonRepository

class IntroductionViewModel @Inject constructor(
    addonRepository: AddonRepository
) : BaseViewModel() {

    /**
     * Collection starts eagerly in viewModelScope, and readers see an empty list until the
     * repository emits.
     */
    val addons: StateFlow<List<Addon>> = addonRepository
        .addonsFlow
        .stateIn(viewModelScope, SharingStarted.Companion.Eagerly, initialValue = emptyList())
}
