package app.template;

public class AddHiddenFlagMigration extends v3.b_2 {
    public AddHiddenFlagMigration() {
        // Moves the schema from version 2 to version 3.
        super(2, 3);
    }

    @Override
    public void a(y3.a_2 database) {
        // A NOT NULL column added to an existing table needs a default, so existing rows start
        // with 0, read back as not hidden.
        database.v("ALTER TABLE `Template` ADD COLUMN `isHidden` INTEGER NOT NULL DEFAULT 0");
    }
}
