/*
 * Retrofit interface for the remote API: a paged, filtered addon listing and one addon's reviews,
 * both suspend calls decoded into response models.
 */
package com.dradevik.pe.addons.mods.data.network

import com.dradevik.pe.addons.mods.data.model.response.AddonsResponse
import com.dradevik.pe.addons.mods.data.model.response.ReviewResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * Retrofit leaves a null q out of the request URL.
     */
    @GET("addons")
    suspend fun getAddons(
        @Query("sort") sort: String,
        @Query("cat") cat: String,
        @Query("q") q: String?,
        @Query("page") page: Int
    ): AddonsResponse

    @GET("addon/{id}/reviews")
    suspend fun getReviews(
        @Path("id") addonId: String
    ): ReviewResponse
}
