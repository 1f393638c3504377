package repository

import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.DownloadData
import kotlinx.coroutines.flow.Flow

/** The add-ons: pages from the add-on server, and the ones stored in Room (favorites, downloads). */
interface AddonRepository {
    /** Every stored add-on. */
    val addonsFlow: Flow<List<Addon>>

    /** The stored add-ons marked favorite. */
    val favoriteAddons: Flow<List<Addon>>

    /** One page of the server's add-ons of category cat (a CategoryType value) whose title matches query. */
    suspend fun getAddons(cat: String, query: String, page: Int): List<Addon>

    suspend fun addDownloadedAddon(addon: Addon, downloadData: DownloadData)

    suspend fun removeDownloadedAddons(addons: List<String>)

    suspend fun toggleFavoriteAddon(addon: Addon)
}
