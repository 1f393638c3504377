package app.addons.dao;

import com.dradevik.pe.addons.mods.data.model.converters.Converters;

import reactive.DataStream;

import statements.DeletionAdapter;
import statements.InsertionAdapter;

import storage.SqlDatabase;
import storage.SqlQuery;

/**
 * DAO for the AddonCollection table. One converters instance is shared by every query it runs.
 */
public final class AddonCollectionDao {
    public final Converters converters = new Converters();
    public final SqlDatabase database;
    public final InsertionAdapter insertionAdapter;
    public final DeletionAdapter deletionAdapter;

    public AddonCollectionDao(SqlDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 7);
        this.deletionAdapter = new DeletionAdapter(this, database, 1);
    }

    public final DataStream observeAll() {
        // Mode 0 keeps this statement for repeated runs of the stream instead of releasing it
        // after the first read. It is released when the task is finalized.
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM AddonCollection");
        String[] tables = {"AddonCollection"};
        AddonQueryTask task = new AddonQueryTask(this, query, 0);
        return androidx.room.a_2.a(database, tables, task);
    }
}
