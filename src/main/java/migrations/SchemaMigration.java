/*
 * Recreates the AddonCollection table so its type column accepts NULL, because SQLite cannot
 * change a column's constraint in place: build a copy, move every row, drop the old table, rename
 * the copy.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** LocalDatabase migration from startVersion (2) to the next: AddonCollection.type may be NULL; the table is rebuilt with its rows. */
public final class SchemaMigration extends Migration {
    public SchemaMigration(int startVersion) {
        // The end version is always one past the start, so with 2 this migrates 2 to 3.
        super(startVersion, startVersion + 1);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE `AddonCollection_new` (`id` TEXT NOT NULL, `downloads` TEXT NOT NULL, `type` TEXT, `text` TEXT NOT NULL, `stat` TEXT NOT NULL, `images` TEXT NOT NULL, `title` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isFreeAddon` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("INSERT INTO `AddonCollection_new` SELECT `id`, `downloads`, `type`, `text`, `stat`, `images`, `title`, `isFavorite`, `isFreeAddon` FROM `AddonCollection`");
        db.execSQL("DROP TABLE `AddonCollection`");
        db.execSQL("ALTER TABLE `AddonCollection_new` RENAME TO `AddonCollection`");
    }
}
