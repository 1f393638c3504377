/*
 * Keeps the on-screen list of downloaded addons, each marked selected or not, and deletes the
 * selected ones. In init, the repository's addon flow is combined with the selected ids, and every
 * new addon list resets the selection. toggleSelected and deleteDownload change the selection
 * inside viewModelScope.
 */
package com.dradevik.pe.addons.mods.ui.main.downloaded

import androidx.lifecycle.viewModelScope
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.AddonRepository

class DownloadViewModel(
    private val addonRepository: AddonRepository
) : BaseViewModel() {

    val downloadedAddonsState = MutableStateFlow<List<Addon>>(emptyList())
    val downloadedAddons  = downloadedAddonsState.asStateFlow()

    /**
     * Every change emits a new list, never mutating the current one.
     */
    val selectedIds = MutableStateFlow<List<String>>(emptyList())

    init {
        viewModelScope.launch {
            // Any change of the downloaded list clears the current selection
            val downloadedAddonsFlow = addonRepository.addonsFlow
                .catch { emit(emptyList()) }
                .onEach { selectedIds.emit(emptyList()) }

            // Example: addons a and b with selected [b] give a unselected and b selected.
            combine(downloadedAddonsFlow, selectedIds) { downloadedAddons, selected ->
                downloadedAddons.map {
                    it.copy(isSelected = selected.contains(it.id))
                }
            }.collect {
                downloadedAddonsState.value = it
            }
        }
    }

    fun deleteDownload() {
        viewModelScope.launch {
            addonRepository.removeDownloadedAddons(selectedIds.value)
            // The selection is cleared even if the repository emits no new list.
            selectedIds.emit(mutableListOf())
        }
    }

    fun toggleSelected(
        item: Addon
    ) {
        viewModelScope.launch {
            val mutableSelected = selectedIds.value.toMutableList()

            when {
                // Ids are added only when absent, so the list never holds duplicates.
                mutableSelected.contains(item.id) -> mutableSelected.remove(item.id)
                else -> mutableSelected.add(item.id)
            }

            selectedIds.emit(mutableSelected)
        }
    }
}
