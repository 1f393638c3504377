package app.addons.dao

import com.dradevik.pe.addons.mods.data.model.QueryAddon
import kotlinx.coroutines.flow.Flow

/** The saved search queries (table QueryCollection); QueryAddonDao_Impl is the implementation. */
interface QueryAddonDao {
    suspend fun insertQuery(queryAddon: QueryAddon)

    suspend fun deleteQuery(queryAddon: QueryAddon)

    /** Every saved query, re-read on every change of the table. */
    fun getQueries(): Flow<List<QueryAddon>>
}
