/*
 * Backs a search screen. searchAddons builds a result list from a bundled catalog filtered by
 * title and kind, appends one page from the repository, and emits the list into searchResults. The
 * init block merges those results with the stored addons and republishes them through localAddons
 * whenever either source emits. Recent queries are read as a state flow. Loading flags and error
 * text go out as one-shot events.
 */
package com.dradevik.pe.addons.mods.ui.main.search

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.CategoryType
import com.dradevik.pe.addons.mods.data.model.QueryAddon
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.AddonRepository
import repository.QueryAddonRepository
import app.addons.AddonCatalog
import app.addons.SingleLiveEvent

class SearchViewModel(
    private val context: Context,
    private val addonRepository: AddonRepository,
    private val queryAddonRepository: QueryAddonRepository
) : BaseViewModel() {

    val firstPageLoading = SingleLiveEvent<Boolean>()
    val nextPageLoading = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean>()
    /**
     * catch turns a failing query stream into a single empty list; Lazily starts collecting at the
     * first subscriber and keeps going until viewModelScope ends.
     */
    val recentQueries = queryAddonRepository.getAddonsFlow().catch {
        emit(listOf())
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        listOf()
    )

    /**
     * Filled by the init collector; screens read it through localAddonsFlow.
     */
    val localAddons = MutableStateFlow<List<Addon>>(listOf())
    val localAddonsFlow = localAddons.asStateFlow()

    val searchResults = MutableStateFlow<List<Addon>>(listOf())

    init {
        viewModelScope.launch {
            val storedAddonsFlow = addonRepository.addonsFlow.catch {
                emit(listOf())
            }
            // Replace each search result with its locally stored version, if any
            combine(searchResults, storedAddonsFlow) { results, addons ->
                val map = addons.associateBy { it.id }
                // Result order and count follow the results. Entries with no stored copy are kept as
                // they are.
                results.map { result -> map[result.id] ?: result }
            }.collect {
                // tryEmit on a MutableStateFlow always succeeds, so no merged list is dropped.
                localAddons.tryEmit(it)
            }
        }
    }

    fun searchAddons(category: CategoryType, page: Int, query: String) {
        viewModelScope.launch {
            loading.setValue(true)
            // Page 0 marks the first page, so exactly one of the two page flags is true while
            // loading.
            firstPageLoading.setValue(page == 0)
            nextPageLoading.setValue(page != 0)

            runCatching {
                // ALL maps to an empty string, which every kind contains, so no catalog item is
                // dropped by kind; the repository still gets the raw category value.
                val categoryStr = when (category) {
                    CategoryType.ALL -> ""
                    else -> category.value
                }

                // Catalog matches come first and are recomputed on every call, whatever the page;
                // a null type makes the !! throw, which runCatching routes to onFailure.
                AddonCatalog.addons.filter {
                    it.title.contains(query, ignoreCase = true) &&
                            it.type!!.toKind().contains(categoryStr, ignoreCase = true)
                }.toMutableList().apply {
                    addAll(
                        addonRepository.getAddons(
                            category.value,
                            query,
                            page
                        )
                    )
                }
            }.onSuccess {
                firstPageLoading.setValue(false)
                nextPageLoading.setValue(false)
                loading.setValue(false)
                // Emitting here feeds the init combine, which publishes the merged list to
                // localAddons.
                searchResults.emit(it)
            }.onFailure {
                loading.setValue(false)
                firstPageLoading.setValue(false)
                nextPageLoading.setValue(false)
                // Any failure clears all three flags and shows only the generic error string.
                messageLiveData.setValue(context.getString(R.string.error))
            }
        }
    }

    fun addQuery(query: QueryAddon) {
        viewModelScope.launch {
            queryAddonRepository.insertQuery(query)
        }
    }

    fun removeQuery(query: QueryAddon) {
        viewModelScope.launch {
            queryAddonRepository.deleteQuery(query)
        }
    }

    /**
     * Nothing here touches searchResults; a change reaches localAddons only if addonsFlow emits
     * it.
     */
    fun toggleAddonFavorite(addon: Addon) {
        viewModelScope.launch {
            addonRepository.toggleFavoriteAddon(addon)
        }
    }
}
