package statements;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dradevik.pe.addons.mods.data.model.QueryAddon;

/**
 * Room delete statement of QueryAddonDao_Impl (kind 1): deletes a QueryAddon's row by word. Its
 * caller acquires, binds, runs and releases the statement itself.
 */
public final class QueryDeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public QueryDeletionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `QueryCollection` WHERE `word` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        statement.bindString(1, ((QueryAddon) entity).getWord());
    }
}
