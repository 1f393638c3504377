package com.dradevik.pe.addons.mods.data.source.impl

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.DownloadData
import com.dradevik.pe.addons.mods.data.network.ApiService

import app.addons.dao.AddonCollectionDao
import app.addons.dao.AddonQueryTask

import tasks.InsertTask

class AddonRepositoryImpl(private val apiService: ApiService, private val addonDao: AddonCollectionDao) {

    /**
     * This is the response's data field and may be null.
     */
    suspend fun getAddons(sort: String, cat: String, query: String?, page: Int): List<Addon>? {
        return apiService.getAddons(sort, cat, query, page).data
    }

    suspend fun addDownloadedAddon(addon: Addon, downloadData: DownloadData) {
        // The second argument is the bind count and must match the single placeholder.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM addoncollection WHERE id = ?", 1)
        query.bindString(1, addon.id)
        // kind 1 reads a single addon row
        val savedAddon = CoroutinesRoom.execute(addonDao.db, false, CancellationSignal(),
            AddonQueryTask(addonDao, query, 1)) as Addon?
        if (savedAddon != null) {
            // The stored row is kept so its other download flags and favorite state survive. Only
            // the first download with a matching url is marked.
            savedAddon.downloads.find { it.url == downloadData.url }?.downloaded = true
            CoroutinesRoom.execute(addonDao.db, true, InsertTask(addonDao, savedAddon, 10))
        } else {
            // With no stored row, the passed addon is written with the matching download marked.
            addon.downloads.find { it.url == downloadData.url }?.downloaded = true
            CoroutinesRoom.execute(addonDao.db, true, InsertTask(addonDao, addon, 10))
        }
    }

    suspend fun removeDownloadedAddons(addons: List<String>) {
        // One placeholder per id, so three ids give IN (?,?,?).
        val builder = StringBuilder("SELECT * FROM AddonCollection WHERE id IN (")
        val size = addons.size
        for (i in 0 until size) {
            builder.append("?")
            if (i < size - 1) {
                builder.append(",")
            }
        }
        // The bind count equals the number of placeholders bound in the loop below.
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        var index = 1
        for (id in addons) {
            // SQLite bind indexes start at 1.
            query.bindString(index, id)
            index++
        }
        // kind 2 reads a list of addon rows
        val savedAddons = CoroutinesRoom.execute(addonDao.db, false, CancellationSignal(),
            AddonQueryTask(addonDao, query, 2)) as List<Addon>
        // Only ids found in the table come back, and each has every download cleared.
        val addon = savedAddons.map {
            it.copy(downloads = it.downloads.map {
                it.copy(downloaded = false).apply {
                    ki.b_2.a(qi.a_2(url), zlc.season.rxdownload4.storage.a_2.d)
                }
            })
        }
        CoroutinesRoom.execute(addonDao.db, true, InsertTask(addonDao, addon, 11))
    }

    suspend fun toggleFavoriteAddon(addon: Addon) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM addoncollection WHERE id = ?", 1)
        query.bindString(1, addon.id)
        val savedAddon = CoroutinesRoom.execute(addonDao.db, false, CancellationSignal(),
            AddonQueryTask(addonDao, query, 1)) as Addon?
        if (savedAddon != null) {
            val id = savedAddon.id
            // Flips the stored flag, bound as 1 or 0.
            val favorite = if (!savedAddon.isFavorite) 1 else 0
            val db = addonDao.db
            // Throws if called inside a suspending transaction, since the update below runs
            // blocking.
            db.assertNotSuspendingTransaction()
            val statement = addonDao.toggleFavoriteStatement.acquire()
            statement.bindLong(1, favorite.toLong())
            statement.bindString(2, id)
            // The outer finally returns the statement to the pool even if the transaction throws.
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    // Without this call, endTransaction rolls the update back.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                addonDao.toggleFavoriteStatement.release(statement)
            }
        } else {
            // No stored row yet, so the addon is inserted already marked favorite.
            CoroutinesRoom.execute(addonDao.db, true, InsertTask(addonDao, addon.copy(isFavorite = true), 10))
        }
    }

}
