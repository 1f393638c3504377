/*
 * One adapter class serves two tables: kind selects the SQL in createQuery and the matching
 * binding in bind, so both methods must test it the same way, and every kind other than 7 takes
 * the QueryCollection path. Room builds the statement from createQuery and calls bind once per
 * inserted entity.
 */
package statements;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.addons.dao.AddonCollectionDao;

import com.dradevik.pe.addons.mods.data.model.Addon;
import com.dradevik.pe.addons.mods.data.model.QueryAddon;
import com.dradevik.pe.addons.mods.data.model.converters.Converters;

/**
 * Room insert adapter of one DAO, chosen by kind: 7 writes an Addon into AddonCollection (its
 * lists and stat as JSON through the DAO's converters), 8 a QueryAddon into QueryCollection. An
 * existing row with the same key is replaced.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Held as Object; only the kind 7 path casts it to AddonCollectionDao to reach its converters.
     */
    public final Object dao;
    public final int kind;

    public InsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 7) {
            return "INSERT OR REPLACE INTO `AddonCollection` (`id`,`downloads`,`type`,`text`,`stat`,`images`,`title`,`isFavorite`,`isFreeAddon`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
        return "INSERT OR REPLACE INTO `QueryCollection` (`word`) VALUES (?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind != 7) {
            statement.bindString(1, ((QueryAddon) entity).getWord());
            return;
        }
        Addon addon = (Addon) entity;
        Converters converters = ((AddonCollectionDao) dao).converters;
        // Indexes 1 to 9 follow the column order in the kind 7 INSERT; changing one side alone
        // writes values into the wrong columns.
        statement.bindString(1, addon.getId());
        statement.bindString(2, converters.fromDownloads(addon.getDownloads()));
        String type = converters.toString(addon.getType());
        // The type converter may give null, which is bound as SQL NULL; the type column is the
        // only one of these that is nullable.
        if (type == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, type);
        }
        statement.bindString(4, addon.getText());
        statement.bindString(5, converters.fromStat(addon.getStat()));
        statement.bindString(6, converters.fromImages(addon.getImages()));
        statement.bindString(7, addon.getTitle());
        // Booleans go into the INTEGER columns as 1 or 0.
        statement.bindLong(8, addon.isFavorite() ? 1L : 0L);
        statement.bindLong(9, addon.isFreeAddon() ? 1L : 0L);
    }
}
