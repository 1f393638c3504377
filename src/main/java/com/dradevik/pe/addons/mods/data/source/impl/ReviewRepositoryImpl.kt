package com.dradevik.pe.addons.mods.data.source.impl

import com.dradevik.pe.addons.mods.data.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReviewRepositoryImpl(
	private val apiService: ApiService
)
{
	/**
	 * Unwraps the response and returns only the reviews list, fetched on IO.
	 */
	suspend fun getAddonReviews(modId: String) = withContext(Dispatchers.IO) {
		apiService.getReviews(modId).data.reviews
	}
}
