/*
 * Room compiles createQuery's SQL into a statement and calls bind for each entity to delete,
 * putting the Addon's id in its single placeholder.
 */
package statements;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dradevik.pe.addons.mods.data.model.Addon;

/** Room delete adapter of AddonCollectionDao (kind 1): deletes an Addon's row by id. */
public final class DeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public DeletionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `AddonCollection` WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Index 1 is SQLite's first placeholder; an entity that is not an Addon fails this cast.
        statement.bindString(1, ((Addon) entity).getId());
    }
}
