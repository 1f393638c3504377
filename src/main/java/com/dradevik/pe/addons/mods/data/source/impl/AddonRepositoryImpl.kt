/*
 * Joins the remote addon listing to the local addon table: it reads rows through raw Room queries,
 * changes download or favorite flags, and writes rows back through InsertTask. Each database step
 * goes through CoroutinesRoom.execute, reads without a transaction and writes with one, except the
 * favorite toggle, which runs its own prepared update. Removing downloads also calls the download
 * library's delete for every stored download URL.
 */
package com.dradevik.pe.addons.mods.data.source.impl

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.DownloadData
import com.dradevik.pe.addons.mods.data.network.ApiService

import app.addons.dao.AddonCollectionDao
import app.addons.dao.AddonQueryTask

import dispatch.DispatcherProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import repository.AddonRepository

import tasks.InsertTask

import zlc.season.rxdownload4.delete
import zlc.season.rxdownload4.storage.SimpleStorage
import zlc.season.rxdownload4.task.Task

/**
 * Repository over the remote API and the local addon table; every call runs on Dispatchers.IO.
 */
class AddonRepositoryImpl(
    private val apiService: ApiService,
    private val addonDao: AddonCollectionDao,
    private val dispatchers: DispatcherProvider
) : AddonRepository {

    /**
     * The DAO's flow is cast to addon lists without a check; upstream work is moved to
     * Dispatchers.IO.
     */
    @Suppress("UNCHECKED_CAST")
    override val addonsFlow: Flow<List<Addon>>
        get() = (addonDao.observeAll() as Flow<List<Addon>>).flowOn(Dispatchers.IO)

    @Suppress("UNCHECKED_CAST")
    override val favoriteAddons: Flow<List<Addon>>
        get() = (addonDao.observeFavorites() as Flow<List<Addon>>).flowOn(Dispatchers.IO)

    /**
     * The sort value is fixed to "latest"; callers pass only the other filters and the page.
     */
    override suspend fun getAddons(cat: String, query: String, page: Int): List<Addon> = withContext(Dispatchers.IO) {
        apiService.getAddons("latest", cat, query, page).data
    }

    override suspend fun addDownloadedAddon(addon: Addon, downloadData: DownloadData): Unit = withContext(Dispatchers.IO) {
        // The query has one bind slot, filled with the addon id before it runs.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM addoncollection WHERE id = ?", 1)
        query.bindString(1, addon.id)
        // kind 1 reads a single addon row
        val savedAddon = CoroutinesRoom.execute(addonDao.database, false, CancellationSignal(),
            AddonQueryTask(addonDao, query, 1)) as Addon?
        if (savedAddon != null) {
            // A stored row is updated in place, so flags it already holds, such as favorite, are
            // kept; if no download has the given URL, nothing is marked but the row is still
            // rewritten.
            savedAddon.downloads.find { it.url == downloadData.url }?.isDownloaded = true
            CoroutinesRoom.execute(addonDao.database, true, InsertTask(addonDao, savedAddon, 10))
        } else {
            // With no stored row, the passed addon is marked and inserted, which changes the
            // caller's own DownloadData element.
            addon.downloads.find { it.url == downloadData.url }?.isDownloaded = true
            CoroutinesRoom.execute(addonDao.database, true, InsertTask(addonDao, addon, 10))
        }
    }

    override suspend fun removeDownloadedAddons(addons: List<String>): Unit = withContext(Dispatchers.IO) {
        // One placeholder per id, comma-separated: ids a, b and c give IN (?,?,?).
        val builder = StringBuilder("SELECT * FROM AddonCollection WHERE id IN (")
        val size = addons.size
        for (i in 0 until size) {
            builder.append("?")
            if (i < size - 1) {
                builder.append(",")
            }
        }
        // The bind count equals the list size, and ids bind from index 1 in list order.
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        var index = 1
        for (id in addons) {
            query.bindString(index, id)
            index++
        }
        // kind 2 reads a list of addon rows
        @Suppress("UNCHECKED_CAST")
        val savedAddons = CoroutinesRoom.execute(addonDao.database, false, CancellationSignal(),
            AddonQueryTask(addonDao, query, 2)) as List<Addon>
        // Each row is copied with every download's flag cleared, and delete is called for each URL
        // during the mapping, before any row is written.
        val addon = savedAddons.map {
            it.copy(downloads = it.downloads.map {
                it.copy(isDownloaded = false).apply {
                    Task(url).delete(SimpleStorage)
                }
            })
        }
        // The whole list is written in one InsertTask; ids with no stored row are simply absent
        // from it.
        CoroutinesRoom.execute(addonDao.database, true, InsertTask(addonDao, addon, 11))
    }

    override suspend fun toggleFavoriteAddon(addon: Addon): Unit = withContext(Dispatchers.IO) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM addoncollection WHERE id = ?", 1)
        query.bindString(1, addon.id)
        val savedAddon = CoroutinesRoom.execute(addonDao.database, false, CancellationSignal(),
            AddonQueryTask(addonDao, query, 1)) as Addon?
        if (savedAddon != null) {
            val id = savedAddon.id
            // Flips the stored flag: a saved false binds 1 and a saved true binds 0.
            val favorite = if (!savedAddon.isFavorite) 1 else 0
            val db = addonDao.database
            db.assertNotSuspendingTransaction()
            val statement = addonDao.toggleFavoriteStatement.acquire()
            statement.bindLong(1, favorite.toLong())
            statement.bindString(2, id)
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                // The shared statement is released even if the update throws, so later toggles can
                // acquire it again.
                addonDao.toggleFavoriteStatement.release(statement)
            }
        } else {
            // An addon with no stored row is saved as a favorite, so the first toggle always marks
            // it.
            CoroutinesRoom.execute(addonDao.database, true, InsertTask(addonDao, addon.copy(isFavorite = true), 10))
        }
    }

}
