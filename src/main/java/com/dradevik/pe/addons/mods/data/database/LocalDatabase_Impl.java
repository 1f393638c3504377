/*
 * Room database over two tables, AddonCollection and QueryCollection. createOpenHelper builds the
 * SQLite helper from the supplied configuration, createInvalidationTracker names the tables that
 * observers may watch, and clearAllTables empties both. Each of the two DAO accessors creates its
 * DAO on the first call, passing this database to it, and then keeps returning that same instance.
 */
package com.dradevik.pe.addons.mods.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.addons.dao.AddonCollectionDao;
import app.addons.dao.QueryAddonDao;
import app.addons.dao.QueryAddonDao_Impl;

import delegates.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalDatabase_Impl extends LocalDatabase {
    public static final int NONE;

    /**
     * Volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads taking the unlocked fast path in addonDao; the same holds for _queryAddonDao.
     */
    public volatile AddonCollectionDao _addonDao;

    public volatile QueryAddonDao_Impl _queryAddonDao;

    static {
        NONE = 0;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The callback given to the delegate stores the opened database in mDatabase and starts
        // invalidation tracking on it; the two strings are the schema identity hashes that
        // RoomOpenHelper checks the stored database against.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(3, db -> {
            mDatabase = db;
            internalInitInvalidationTracker(db);
        }), "119abe8cfb67b8c17e3c60a534602337", "7a0f8140f52bdf0a7517efb29a43c2a8");
        final Context context = config.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The two false flags mean no no-backup directory and no data-loss recovery; the factory
        // from the configuration then builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        final SupportSQLiteOpenHelper sQLiteOpenHelper = config.sqliteOpenHelperFactory.create(configuration);
        return sQLiteOpenHelper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty because there are no FTS shadow tables and no views, so only the two
        // listed tables are tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[] { "AddonCollection", "QueryCollection" });
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();

        _typeConvertersMap.put(AddonCollectionDao.class, Collections.emptyList());
        _typeConvertersMap.put(QueryAddonDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final void clearAllTables() {
        // The main-thread check comes first because the work below is blocking SQL; both DELETEs
        // share one transaction, so either both tables are emptied or neither is.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AddonCollection`");
            _db.execSQL("DELETE FROM `QueryCollection`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint runs after the transaction ends, so the committed deletes are copied
            // from the WAL into the main file; VACUUM is skipped while an outer transaction is
            // still open, since SQLite refuses to vacuum inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final AddonCollectionDao addonDao() {
        // Double-checked locking: the unlocked read serves later calls, and the second check under
        // the lock stops two threads that both saw null from building two DAOs.
        if (_addonDao != null) {
            return _addonDao;
        } else {
            synchronized(this) {
                if(_addonDao == null) {
                    _addonDao = new AddonCollectionDao(this);
                }
                return _addonDao;
            }
        }
    }

    @Override
    public final QueryAddonDao queryAddonDao() {
        if (_queryAddonDao != null) {
            return _queryAddonDao;
        } else {
            synchronized(this) {
                if(_queryAddonDao == null) {
                    _queryAddonDao = new QueryAddonDao_Impl(this);
                }
                return _queryAddonDao;
            }
        }
    }
}
