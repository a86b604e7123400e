/*
 * Moves the Template table schema from version 2 to 3 by adding an isHidden integer column.
 * Existing rows get 0, which TemplateDao reads back as false.
 */
package app.template;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AddHiddenFlagMigration extends Migration {
    public AddHiddenFlagMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Template` ADD COLUMN `isHidden` INTEGER NOT NULL DEFAULT 0");
    }
}
