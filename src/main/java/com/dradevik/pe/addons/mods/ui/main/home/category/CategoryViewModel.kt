/*
 * Holds the addon list for one category screen. loadAddons fetches pages from the repository into
 * addonsState. A collector started in init puts world addons last and swaps in the repository's
 * stored copy of any addon with a matching id. It then publishes the result through
 * localAddonsFlow. The collector runs as long as viewModelScope does, so each emission from either
 * source republishes the whole list.
 */
package com.dradevik.pe.addons.mods.ui.main.home.category

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.AddonType
import com.dradevik.pe.addons.mods.data.model.CategoryType
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.addons.SingleLiveEvent
import repository.AddonRepository

class CategoryViewModel(
    private val context: Context,
    private val addonRepository: AddonRepository,
) : BaseViewModel() {

    /**
     * refreshing is true only while page 0 loads, and loadingMore only while a later page loads.
     */
    val refreshing = SingleLiveEvent<Boolean>()
    val loadingMore = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean>()

    private val localAddonsState = MutableStateFlow<List<Addon>>(emptyList())
    val localAddonsFlow: Flow<List<Addon>> = localAddonsState.asStateFlow()
    private val addonsState = MutableStateFlow<List<Addon>>(emptyList())

    init {
        viewModelScope.launch {
            val storedAddonsFlow = addonRepository
                .addonsFlow
                .catch { emit(emptyList()) }
            val sortedAddonsFlow = addonsState
                .combine(hasPurchasedFlow) { newAddons, purchased ->
                    // Worlds are listed after all other addons
                    val (worlds, nonWorlds) = newAddons.partition { addon ->
                        addon.type == AddonType.MC_WORLD
                    }
                    // For example, [world A, skin B, world C] becomes [B, A, C], since partition
                    // keeps the original order within each group.
                    nonWorlds + worlds
                }
            combine(
                sortedAddonsFlow,
                storedAddonsFlow,
            ) { new, cached ->
                // Prefer the locally stored copy of an addon when there is one
                val cachedById = cached.associateBy { it.id }
                // Order and length follow the fetched list. Stored addons that were not fetched
                // are dropped, and if a stored id appears twice, the last one wins.
                new.map { cachedById[it.id] ?: it }
            }.collect {
                localAddonsState.value = it
            }
        }
    }

    fun loadAddons(
        category: CategoryType,
        page: Int,
    ) {
        viewModelScope.launch {
            loading.value = true
            refreshing.value = page == 0
            loadingMore.value = page != 0
            runCatching {
                addonRepository.getAddons(category.value, "", page)
            }.onSuccess { result ->
                refreshing.value = false
                loadingMore.value = false
                loading.value = false
                // Page 0 replaces the whole list; a later page is appended to the pages loaded.
                addonsState.emit(if (page == 0) result else addonsState.value + result)
            }.onFailure {
                loading.value = false
                refreshing.value = false
                loadingMore.value = false
                // addonsState is left unchanged, so the pages already loaded stay on screen.
                messageLiveData.value = context.getString(R.string.error)
            }
        }
    }

    /** Whether the user is premium now (BaseViewModel.isPremium). */
    fun isPremium(): Boolean = BaseViewModel.isPremium()

    fun toggleAddonFavorite(addon: Addon) {
        viewModelScope.launch {
            // The shown list is never edited here; a favorite change appears only through the next
            // emission of addonsFlow.
            addonRepository.toggleFavoriteAddon(addon)
        }
    }
}
