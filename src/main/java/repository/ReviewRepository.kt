package repository

import com.dradevik.pe.addons.mods.data.model.Review

/** The reviews of an add-on, from the add-on server. */
interface ReviewRepository {
    suspend fun getAddonReviews(modId: String): List<Review>
}
