/*
 * Stores and observes Template rows through Room. The constructor builds two statement adapters
 * that turn a Template into bound SQL; insertAll() and update() run them inside a background
 * transaction via CoroutinesRoom.execute. The three read methods return Flows that rerun their
 * query after writes to the template table. Each read maps a cursor row to a Template the same
 * way: SQL NULL becomes null for the text and index columns, and any nonzero integer becomes true
 * for the two flags. Every method works on the single RoomDatabase passed to the constructor.
 */
package app.template;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sytavik.model._default.Template;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * Reads and writes Template rows. Writes run between beginTransaction() and endTransaction(). Reads look columns up
 * by name.
 */
public final class TemplateDao implements TemplateCache {
    public final RoomDatabase database;
    /**
     * Built once and reused by every insertAll() call; it compiles the statement returned by its
     * createQuery().
     */
    public final EntityInsertionAdapter<Template> insertionAdapter;
    /**
     * Used here only for updates. Its statement takes eight parameters, and the eighth is the id
     * used in the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Template> updateAdapter;

    public TemplateDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Template>(database) {

            @Override
            public String createQuery() {
                // OR IGNORE skips, without an error, any row that would break a table constraint.
                // The stored row is neither replaced nor does the rest of the batch abort.
                return "INSERT OR IGNORE INTO `Template` (`id`,`index`,`name`,`key`,`thumbnail`,`isFav`,`isHidden`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Template template) {
                // Bind positions 1 to 7 follow the column list in createQuery(). Reorder both together.
                if (template.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, template.getId());
                }
                if (template.getIndex() == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer index is stored as a SQLite integer and read back with getInt,
                    // so values within int range round-trip unchanged.
                    statement.bindLong(2, (long) template.getIndex().intValue());
                }
                if (template.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, template.getName());
                }
                if (template.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, template.getKey());
                }
                if (template.getThumbnail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, template.getThumbnail());
                }
                // Booleans are stored as 1 or 0. This matches the NOT NULL DEFAULT 0 column added
                // by the migration and the != 0 test used on read.
                statement.bindLong(6, template.isFav() ? 1 : 0);
                statement.bindLong(7, template.isHidden() ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Template>(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Template template) {
                // Positions 1 to 7 set every column, including id itself. Position 8 fills the
                // WHERE clause with the same id, so the row is found and its id is written back
                // unchanged.
                if (template.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, template.getId());
                }
                if (template.getIndex() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) template.getIndex().intValue());
                }
                if (template.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, template.getName());
                }
                if (template.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, template.getKey());
                }
                if (template.getThumbnail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, template.getThumbnail());
                }
                statement.bindLong(6, template.isFav() ? 1 : 0);
                statement.bindLong(7, template.isHidden() ? 1 : 0);
                // A null id binds NULL into WHERE id = ?, which matches no row in SQL, so the
                // update then changes nothing.
                if (template.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, template.getId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. The exception leaves update()
                // before setTransactionSuccessful(), so endTransaction() rolls the change back.
                return "UPDATE OR ABORT `Template` SET `id` = ?,`index` = ?,`name` = ?,`key` = ?,`thumbnail` = ?,`isFav` = ?,`isHidden` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insertAll(final List<Template> list, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable as a transaction. The returned Object is the
        // suspend result delivered through continuation rather than a value the caller blocks on.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>(){

            @Override // java.util.concurrent.Callable
            public Unit call() {
                // All rows share one statement and one transaction. An empty list executes no
                // insert.
                TemplateDao.this.database.assertNotMainThread();
                TemplateDao.this.database.beginTransaction();
                try {
                    // The adapter binds and inserts each row with one statement, released even
                    // when a bind or execute throws, before the transaction ends.
                    TemplateDao.this.insertionAdapter.insert(list);
                    // Reached only after every row was inserted. If insert throws, this step is
                    // skipped and endTransaction() discards the rows already written in this
                    // batch.
                    TemplateDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on every path, pairing with beginTransaction() above.
                    TemplateDao.this.database.endTransaction();
                }
            }

        }, continuation);
    }


    @Override
    public Object update(final Template template, Continuation<? super Unit> continuation) {
        // Works like insertAll() but for a single row; the callable returns Unit, so the suspend
        // call completes with no value.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>(){

            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Throws if called on the main thread, unless the database was configured to allow
                // main-thread queries.
                TemplateDao.this.database.assertNotMainThread();
                TemplateDao.this.database.beginTransaction();
                try {
                    // Binds the single template and executes the update once.
                    TemplateDao.this.updateAdapter.handle(template);
                    // Reached only when handle() did not throw. An update that matched zero rows,
                    // as for an unknown id, still commits.
                    TemplateDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TemplateDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }


    @Override
    public Flow<List<Template>> getAll() {
        // Acquired once per getAll() call. This same query object backs every emission of the
        // returned Flow.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM template", 0);
        // false means each read runs outside a transaction. The table name array makes the Flow
        // query again after any write to template, including those from insertAll() and update().
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"template"}, new Callable<List<Template>>(){

            @Override // java.util.concurrent.Callable
            public List<Template> call() {
                // false leaves the cursor unwrapped instead of copying it into memory; null means
                // the read has no cancellation signal.
                Cursor cursor = DBUtil.query(TemplateDao.this.database, query, false, null);
                try {
                    // A column missing from the table throws IllegalArgumentException. One example
                    // is isHidden on a database that never ran AddHiddenFlagMigration.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "isFav");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                    // Sized from the row count. An empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow the constructor order id, index, name, key, thumbnail,
                        // isFav, isHidden. The isNull checks keep NULL as null instead of getInt's
                        // 0. The flags map 0 to false and any other value to true, so a stored 2
                        // reads as true.
                        arrayList.add(new Template(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2)), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7) != 0));
                    }
                    return arrayList;
                } finally {
                    // Closed on every path, including when a column lookup throws, so no cursor is
                    // left open between emissions.
                    cursor.close();
                }

            }

            // Every call() reuses query, so it is released only here, not after each run.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }


    @Override
    public Flow<Template> getById(String id) {
        // The id is bound once here, so each returned Flow stays tied to this one id for all its
        // emissions.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM template WHERE id = ?", 1);
        query.bindString(1, id);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"template"}, new Callable<Template>(){

            @Override // java.util.concurrent.Callable
            public Template call() {
                // Stays null when no row matches, so the Flow emits null for a missing or deleted
                // template instead of throwing.
                Template result = null;
                Cursor cursor = DBUtil.query(TemplateDao.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "isFav");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                    // Only the first row is read; any further rows with the same id are ignored.
                    if (cursor.moveToFirst()) {
                        result = new Template(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2)), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7) != 0);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Flow<List<Template>> getFavorites() {
        // Matches only rows that store exactly 1. Because both adapters write 1 or 0, this selects
        // every favorite written through this class.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM template WHERE isFav = 1", 0);
        // Still watches the whole template table, so a change to a non-favorite row also reruns
        // this query and emits again.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"template"}, new Callable<List<Template>>(){


            @Override // java.util.concurrent.Callable
            public List<Template> call() {
                Cursor cursor = DBUtil.query(TemplateDao.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "isFav");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "isHidden");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Uses the same mapping as getAll(); isFav is always true here because the
                        // WHERE clause filters on it.
                        arrayList.add(new Template(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2)), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
