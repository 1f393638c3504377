/*
 * Gives coroutine callers live views of the AddonCollection table. observeAll and observeFavorites
 * each acquire a Room query, wrap it in a mode-0 AddonQueryTask and hand it to
 * CoroutinesRoom.createFlow, which reruns the task whenever the table changes. The constructor
 * binds an insertion adapter, a deletion adapter and a shared favourite-update statement to the
 * same database. AddonQueryTask reads the converters field to decode stored columns.
 */
package app.addons.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.dradevik.pe.addons.mods.data.model.converters.Converters;

import kotlinx.coroutines.flow.Flow;

import statements.DeletionAdapter;
import statements.InsertionAdapter;

public final class AddonCollectionDao {
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    public final InsertionAdapter insertionAdapter;
    public final DeletionAdapter deletionAdapter;
    public final SharedSQLiteStatement toggleFavoriteStatement;

    public AddonCollectionDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 7);
        this.deletionAdapter = new DeletionAdapter(this, database, 1);
        // Placeholder order is isFavorite first, then id, so callers must bind the flag at index 1
        // and the row id at index 2.
        this.toggleFavoriteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE AddonCollection SET isFavorite = ? WHERE id = ?";
            }
        };
    }

    public final Flow observeAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AddonCollection", 0);
        String[] tables = {"AddonCollection"};
        AddonQueryTask task = new AddonQueryTask(this, query, 0);
        return CoroutinesRoom.createFlow(database, false, tables, task);
    }

    /** The stored add-ons whose isFavorite is set, re-read on every change of the table. */
    public final Flow observeFavorites() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AddonCollection WHERE isFavorite = ?", 1);
        query.bindLong(1, 1L);
        return CoroutinesRoom.createFlow(database, false, new String[]{"AddonCollection"}, new AddonQueryTask(this, query, 0));
    }
}
