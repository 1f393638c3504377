package com.dradevik.pe.addons.mods.data.database;

import android.content.Context;

import app.addons.dao.AddonCollectionDao;
import app.addons.dao.QueryAddonDao;
import dao.QueryAddonDao_Impl;

import delegates.OpenHelperDelegate;

import i2.a0_2;
import i2.c_2;
import i2.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m2.g_2;

/**
 * Database subclass that supplies the open helper, table list and DAOs for the AddonCollection and
 * QueryCollection tables.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
    public static final int NONE;

    public volatile AddonCollectionDao _addonDao;

    public volatile QueryAddonDao_Impl _downloadDao;

    static {
        NONE = 0;
    }

    @Override
    public final g_2 e(c_2 config) {
        final a0_2 _openCallback = new a0_2(config, new OpenHelperDelegate(this, 3, 1), "119abe8cfb67b8c17e3c60a534602337", "7a0f8140f52bdf0a7517efb29a43c2a8");
        final Context context = config.a;
        fd.c_2.q(context, "context");
        final m2.e_2 configuration = new m2.e_2(context, config.b, _openCallback, false, false);
        // The helper is built by the factory carried in config; this method only assembles the
        // configuration passed to it.
        final g_2 sQLiteOpenHelper = config.c.e(configuration);
        return sQLiteOpenHelper;
    }

    @Override
    public final m_2 d() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new m_2(this, shadowTablesMap, viewTables, new String[] { "AddonCollection", "QueryCollection" });
    }

    @Override
    public final Map i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();

        _typeConvertersMap.put(AddonCollectionDao.class, Collections.emptyList());
        _typeConvertersMap.put(QueryAddonDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are declared, so this always returns a new, empty list.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final Set h() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final AddonCollectionDao addonDao() {
        // The field is volatile, so this unlocked read sees either null or a fully built DAO.
        if (_addonDao != null) {
            return _addonDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads that both saw null still create only
                // one DAO.
                if(_addonDao == null) {
                    _addonDao = new AddonCollectionDao(this);
                }
                return _addonDao;
            }
        }
    }

    @Override
    public final QueryAddonDao downloadDao() {
        // Same double-checked pattern as addonDao, locking on this database instance.
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    _downloadDao = new QueryAddonDao_Impl(this);
                }
                return _downloadDao;
            }
        }
    }
}
