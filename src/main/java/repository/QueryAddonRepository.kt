/*
 * Exposes the saved queries as a stream for observers, with suspending calls to add or delete one.
 */
package repository

import com.dradevik.pe.addons.mods.data.model.QueryAddon
import kotlinx.coroutines.flow.Flow

/** The saved search queries. */
interface QueryAddonRepository {
    fun getAddonsFlow(): Flow<List<QueryAddon>>

    suspend fun insertQuery(queryAddon: QueryAddon)

    suspend fun deleteQuery(queryAddon: QueryAddon)
}
