/*
 * Room's open helper calls these hooks with the database: createAllTables on a new file,
 * dropAllTables when tables are rebuilt, onPreMigrate before migrations, onValidateSchema to check
 * the stored tables, and onOpen once the database is ready. Validation builds the expected table
 * description in code and compares it with what TableInfo reads from the file.
 */
package delegates;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Consumer;

/**
 * Creates, drops and validates the LocalDatabase tables (schema version 3): AddonCollection as
 * AddonCollectionDao reads it (type may be NULL) and QueryCollection. onOpen is handed to the
 * database, which keeps the open database and starts its invalidation tracker.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Held callback; onOpen runs it on each open.
     */
    public final Consumer<SupportSQLiteDatabase> onOpen;

    /**
     * version goes to Room's delegate base class.
     */
    public OpenHelperDelegate(int version, Consumer<SupportSQLiteDatabase> onOpen) {
        super(version);
        this.onOpen = onOpen;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table untouched, so a column added later reaches old
        // files only through a migration such as DatabaseMigration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AddonCollection` (`id` TEXT NOT NULL, `downloads` TEXT NOT NULL, `type` TEXT, `text` TEXT NOT NULL, `stat` TEXT NOT NULL, `images` TEXT NOT NULL, `title` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isFreeAddon` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `QueryCollection` (`word` TEXT NOT NULL, PRIMARY KEY(`word`))");
        // Room's bookkeeping table holds the schema identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id when the statement runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '119abe8cfb67b8c17e3c60a534602337')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `AddonCollection`");
        db.execSQL("DROP TABLE IF EXISTS `QueryCollection`");
    }

    /**
     * Nothing runs after the tables are first created.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        onOpen.accept(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration step.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments: name, affinity, not-null, primary key position (1 for the key column,
        // 0 otherwise), default value, origin. Only type allows NULL, as in the CREATE statement.
        HashMap<String, TableInfo.Column> addonColumns = new HashMap<>(9);
        addonColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        addonColumns.put("downloads", new TableInfo.Column("downloads", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        addonColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        addonColumns.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        addonColumns.put("stat", new TableInfo.Column("stat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        addonColumns.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        addonColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        addonColumns.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        addonColumns.put("isFreeAddon", new TableInfo.Column("isFreeAddon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: no foreign keys and no indices are expected.
        TableInfo addonInfo = new TableInfo("AddonCollection", addonColumns, new HashSet<>(0), new HashSet<>(0));
        TableInfo addonExisting = TableInfo.read(db, "AddonCollection");
        // A mismatch returns an invalid result with both descriptions, and QueryCollection is not
        // checked at all.
        if (!addonInfo.equals(addonExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "AddonCollection(com.dradevik.pe.addons.mods.data.model.Addon).\n Expected:\n" + addonInfo + "\n Found:\n" + addonExisting);
        }
        HashMap<String, TableInfo.Column> queryColumns = new HashMap<>(1);
        queryColumns.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo queryInfo = new TableInfo("QueryCollection", queryColumns, new HashSet<>(0), new HashSet<>(0));
        TableInfo queryExisting = TableInfo.read(db, "QueryCollection");
        if (!queryInfo.equals(queryExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "QueryCollection(com.dradevik.pe.addons.mods.data.model.QueryAddon).\n Expected:\n" + queryInfo + "\n Found:\n" + queryExisting);
        }
        // Valid only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
