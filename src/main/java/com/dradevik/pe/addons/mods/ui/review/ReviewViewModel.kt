/*
 * Fetches an addon's reviews from the repository in viewModelScope and publishes them through a
 * read-only StateFlow. The inherited loadingLiveData frames each request, and a failure posts an
 * error string to messageLiveData.
 */
package com.dradevik.pe.addons.mods.ui.review

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Review
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.ReviewRepository

class ReviewViewModel(
    private val context: Context,
    private val reviewRepository: ReviewRepository
) : BaseViewModel() {

    /**
     * Starts empty, so collectors get an empty list before the first load finishes.
     */
    val reviewsFlow = MutableStateFlow<List<Review>>(listOf())
    val reviews = reviewsFlow.asStateFlow()

    fun getReviews(id: String) {
        viewModelScope.launch {
            // Set before the call; each outcome below resets it to false.
            loadingLiveData.value = true
            runCatching {
                reviewRepository.getAddonReviews(id)
            }.onSuccess {
                reviewsFlow.value = it
                loadingLiveData.value = false
            }.onFailure {
                messageLiveData.value = context.getString(R.string.error)
                loadingLiveData.value = false
            }
        }
    }

}
