package com.dradevik.pe.addons.mods.data.source.impl

import com.dradevik.pe.addons.mods.data.network.ApiService
import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ReviewRepository

class ReviewRepositoryImpl(
	private val apiService: ApiService
) : ReviewRepository
{
	/** The wiring also hands over the dispatcher provider; the call below runs on Dispatchers.IO itself. */
	constructor(apiService: ApiService, dispatchers: DispatcherProvider) : this(apiService)

	/**
	 * Unwraps the response and returns only the reviews list, fetched on IO.
	 */
	override suspend fun getAddonReviews(modId: String) = withContext(Dispatchers.IO) {
		apiService.getReviews(modId).data.reviews
	}
}
