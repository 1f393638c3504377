/*
 * Abstract Room database that hands out the addon collection and query DAOs; its companion holds a
 * volatile shared instance slot and a migration object.
 */
package com.dradevik.pe.addons.mods.data.database

import androidx.room.RoomDatabase
import app.addons.dao.AddonCollectionDao
import app.addons.dao.QueryAddonDao
import migrations.DatabaseMigration

abstract class LocalDatabase : RoomDatabase() {
    abstract fun addonDao(): AddonCollectionDao
    abstract fun queryAddonDao(): QueryAddonDao
    companion object {
        @JvmField @Volatile var instance: LocalDatabase? = null
        @JvmField val migration = DatabaseMigration(1)
    }
}
