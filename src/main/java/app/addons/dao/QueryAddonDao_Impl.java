/*
 * Keeps the saved search queries in Room. insertQuery and deleteQuery each pass a
 * QueryAddonWriteTask to CoroutinesRoom.execute, with case 0 to insert and case 1 to delete; the
 * suspend caller resumes when the task's transaction ends. getQueries wraps a SELECT over
 * QueryCollection in a Flow. The two adapters built in the constructor are state shared by those
 * tasks, which receive this DAO.
 */
package app.addons.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.dradevik.pe.addons.mods.data.model.QueryAddon;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import statements.InsertionAdapter;
import statements.QueryDeletionAdapter;

public final class QueryAddonDao_Impl implements QueryAddonDao {
    public final RoomDatabase database;

    public final InsertionAdapter insertAdapter;

    public final QueryDeletionAdapter deletionAdapter;

    /**
     * The insertion and deletion adapters are built once per DAO and reused by every
     * QueryAddonWriteTask that uses this DAO.
     */
    public QueryAddonDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(this, database, 8);
        this.deletionAdapter = new QueryDeletionAdapter(this, database, 1);
    }

    @Override
    public final Object insertQuery(QueryAddon queryAddon, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new QueryAddonWriteTask(this, queryAddon, 0), continuation);
    }

    @Override
    public final Object deleteQuery(QueryAddon queryAddon, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new QueryAddonWriteTask(this, queryAddon, 1), continuation);
    }

    @Override
    public final Flow<List<QueryAddon>> getQueries() {
        // The read runs outside a transaction. The Flow runs the block again whenever
        // QueryCollection is written, so each emission is a new full list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"QueryCollection"}, () -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM QueryCollection", 0);
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<QueryAddon> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Only the first column of each row is read and passed to QueryAddon; an empty
                    // table gives an empty list.
                    result.add(new QueryAddon(cursor.getString(0)));
                }
                return result;
            } finally {
                // The cursor is closed and the pooled query released even when reading throws.
                cursor.close();
                query.release();
            }
        });
    }
}
