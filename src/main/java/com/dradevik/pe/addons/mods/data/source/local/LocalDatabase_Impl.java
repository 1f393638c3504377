/*
 * Room database implementation backed by two tables: AddonCollection for addon records and
 * QueryCollection for saved words. createOpenHelper wires a RoomOpenHelper delegate that creates
 * the tables on a fresh file and drops them on destructive migration. On each open the delegate
 * checks that the stored tables match the expected columns, and it relays lifecycle events to the
 * registered callbacks. The invalidation tracker watches the same two table names, so observers of
 * either table are told of changes. addonDao hands out one shared AddonDaoImpl, created lazily on
 * first call.
 */
package com.dradevik.pe.addons.mods.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class LocalDatabase_Impl extends LocalDatabase {
    /**
     * Volatile so the unlocked read at the top of addonDao sees a fully constructed instance
     * published by another thread.
     */
    private volatile AddonDao _addonDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty because there are no shadow tables or views; the two names listed
        // are the tables observers can watch.
        return new InvalidationTracker(this, hashMap, hashMap2, "AddonCollection", "QueryCollection");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the identity hash passed after the delegate is compared with the one
        // stored in room_master_table to detect a changed schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the primary key, every column is NOT NULL and isFavorite is stored as
                // INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AddonCollection` (`id` TEXT NOT NULL, `downloads` TEXT NOT NULL, `type` TEXT NOT NULL, `text` TEXT NOT NULL, `stat` TEXT NOT NULL, `images` TEXT NOT NULL, `title` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `QueryCollection` (`word` TEXT NOT NULL, PRIMARY KEY(`word`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single fixed-id row, so running this again only
                // overwrites the stored hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '599c18ce98fbce3a077225ec388c9668')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped; each callback then gets
                // onDestructiveMigration in list order, and a null list skips this step.
                db.execSQL("DROP TABLE IF EXISTS `AddonCollection`");
                db.execSQL("DROP TABLE IF EXISTS `QueryCollection`");
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    int size = LocalDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocalDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    int size = LocalDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocalDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before any callback
                // runs, so a callback's onOpen can already query through this instance.
                LocalDatabase_Impl.this.mDatabase = db;
                LocalDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (LocalDatabase_Impl.this.mCallbacks != null) {
                    int size = LocalDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocalDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Called before a migration runs, to remove Room's FTS content sync triggers.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Each table's expected layout is built and compared with TableInfo.read of the actual
            // one. AddonCollection is checked first, so when both tables differ only its mismatch
            // is reported, with the expected and found layouts in the message.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(8);
                // The fourth argument is the column's position in the primary key: 1 for id, 0 for
                // every column outside the key.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("downloads", new TableInfo.Column("downloads", "TEXT", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap.put("stat", new TableInfo.Column("stat", "TEXT", true, 0, null, 1));
                hashMap.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                // Empty sets: no foreign keys or indices are expected on AddonCollection.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo addonInfo = new TableInfo("AddonCollection", hashMap, hashSet, hashSet2);
                TableInfo addonExisting = TableInfo.read(db, "AddonCollection");
                if (!addonInfo.equals(addonExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "AddonCollection(com.dradevik.pe.addons.mods.data.model.Addon).\n Expected:\n" + addonInfo + "\n Found:\n" + addonExisting);
                }
                HashMap hashMap2 = new HashMap(1);
                hashMap2.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo queryInfo = new TableInfo("QueryCollection", hashMap2, hashSet3, hashSet4);
                TableInfo queryExisting = TableInfo.read(db, "QueryCollection");
                if (!queryInfo.equals(queryExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "QueryCollection(com.dradevik.pe.addons.mods.data.model.QueryAddon).\n Expected:\n" + queryInfo + "\n Found:\n" + queryExisting);
                }
                // Reached only when both tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "599c18ce98fbce3a077225ec388c9668", "4436aaea972fcce80e8c47a49265c66d");
        // The helper is opened under the configured file name, and the factory from the
        // configuration builds it with openHelper as its callback.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public AddonDao addonDao() {
        AddonDao addonDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from both creating one.
        if (this._addonDao != null) {
            return this._addonDao;
        }
        synchronized (this) {
            if (this._addonDao == null) {
                this._addonDao = new AddonDaoImpl(this);
            }
            addonDao = this._addonDao;
        }
        return addonDao;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps AddonDao to the converter classes that AddonDaoImpl reports it needs.
        HashMap hashMap = new HashMap();
        hashMap.put(AddonDao.class, AddonDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
