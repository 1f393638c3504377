package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** LocalDatabase migration from startVersion (1) to the next: AddonCollection gains isFreeAddon (false for stored rows). */
public final class DatabaseMigration extends Migration {
    public DatabaseMigration(int startVersion) {
        super(startVersion, startVersion + 1);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `AddonCollection` ADD COLUMN `isFreeAddon` INTEGER NOT NULL DEFAULT 0");
    }
}
