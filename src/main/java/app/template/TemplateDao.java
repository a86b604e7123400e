package app.template;

import android.database.Cursor;

import ae.k_2;

import com.sytavik.model._default.Template;

import de.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import u3.j_2;
import u3.m_2;
import u3.n_2;
import u3.t_2;
import u3.v_2;

import y3.e_2;

/**
 * Reads and writes Template rows. Writes run between database.i() and j(). Reads look columns up
 * by name.
 */
public final class TemplateDao implements TemplateCache {
    public final t_2 database;
    public final n_2<Template> insertionAdapter;
    public final m_2<Template> updateAdapter;

    public TemplateDao(t_2 database) {
        this.database = database;
        this.insertionAdapter = new n_2<Template>(database) {

            @Override
            public String c() {
                // OR IGNORE: a row that would break a uniqueness constraint is skipped without
                // error instead of replacing the stored row.
                return "INSERT OR IGNORE INTO `Template` (`id`,`index`,`name`,`key`,`thumbnail`,`isFav`,`isHidden`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void e(e_2 statement, Template template) {
                // Bind positions 1 to 7 follow the column list in c(). Reorder both together.
                if (template.getId() == null) {
                    statement.H(1);
                } else {
                    statement.w(1, template.getId());
                }
                if (template.getIndex() == null) {
                    statement.H(2);
                } else {
                    statement.q0(2, (long) template.getIndex().intValue());
                }
                if (template.getName() == null) {
                    statement.H(3);
                } else {
                    statement.w(3, template.getName());
                }
                if (template.getKey() == null) {
                    statement.H(4);
                } else {
                    statement.w(4, template.getKey());
                }
                if (template.getThumbnail() == null) {
                    statement.H(5);
                } else {
                    statement.w(5, template.getThumbnail());
                }
                // Booleans are stored as 1 or 0. Reads treat any nonzero value as true.
                statement.q0(6, template.isFav() ? 1 : 0);
                statement.q0(7, template.isHidden() ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new m_2<Template>(database) {

            @Override
            public void e(e_2 statement, Template template) {
                if (template.getId() == null) {
                    statement.H(1);
                } else {
                    statement.w(1, template.getId());
                }
                if (template.getIndex() == null) {
                    statement.H(2);
                } else {
                    statement.q0(2, (long) template.getIndex().intValue());
                }
                if (template.getName() == null) {
                    statement.H(3);
                } else {
                    statement.w(3, template.getName());
                }
                if (template.getKey() == null) {
                    statement.H(4);
                } else {
                    statement.w(4, template.getKey());
                }
                if (template.getThumbnail() == null) {
                    statement.H(5);
                } else {
                    statement.w(5, template.getThumbnail());
                }
                statement.q0(6, template.isFav() ? 1 : 0);
                statement.q0(7, template.isHidden() ? 1 : 0);
                // Position 8 is the WHERE id. Because the SET writes the same value to id, an
                // update never changes a row's id.
                if (template.getId() == null) {
                    statement.H(8);
                } else {
                    statement.w(8, template.getId());
                }
            }

            @Override
            public String c() {
                // A template whose id matches no row, including a null id, updates nothing.
                return "UPDATE OR ABORT `Template` SET `id` = ?,`index` = ?,`name` = ?,`key` = ?,`thumbnail` = ?,`isFav` = ?,`isHidden` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insertAll(final List<Template> list, d_2<? super k_2> continuation) {
        return j_2.b(this.database, true, new Callable<k_2>(){

            @Override // java.util.concurrent.Callable
            public k_2 call() {
                // All rows share one statement and one i()/j() pair. An empty list executes no
                // insert.
                TemplateDao.this.database.a();
                TemplateDao.this.database.i();
                try {
                    n_2<Template> adapter = TemplateDao.this.insertionAdapter;
                    e_2 statement = adapter.a();
                    try {
                        for (Template template : list) {
                            adapter.e(statement, template);
                            statement.G0();
                        }
                    } finally {
                        // Released even when a bind or execute throws, before j() runs.
                        adapter.d(statement);
                    }
                    // Reached only if every row ran without throwing.
                    TemplateDao.this.database.d.F0().u0();
                    return k_2.a;
                } finally {
                    // Runs on every path, pairing with the i() call above.
                    TemplateDao.this.database.j();
                }
            }

        }, continuation);
    }


    @Override
    public Object update(final Template template, d_2<? super k_2> continuation) {
        return j_2.b(this.database, true, new Callable<k_2>(){

            @Override // java.util.concurrent.Callable
            public k_2 call() {
                TemplateDao.this.database.a();
                TemplateDao.this.database.i();
                try {
                    m_2<Template> adapter = TemplateDao.this.updateAdapter;
                    e_2 statement = adapter.a();
                    try {
                        adapter.e(statement, template);
                        // Executes once for the single template bound just above.
                        statement.A();
                    } finally {
                        adapter.d(statement);
                    }
                    // Reached only if the update ran without throwing.
                    TemplateDao.this.database.d.F0().u0();
                    return k_2.a;
                } finally {
                    TemplateDao.this.database.j();
                }
            }
        }, continuation);
    }


    @Override
    public ze.d_2<List<Template>> getAll() {
        // SQLite table names are case-insensitive, so "template" matches the `Template` table.
        final v_2 query = v_2.f("SELECT * FROM template", 0);
        return j_2.a(this.database, false, new String[]{"template"}, new Callable<List<Template>>(){

            @Override // java.util.concurrent.Callable
            public List<Template> call() {
                Cursor cursor = w3.c_2.a(TemplateDao.this.database, query, false, null);
                try {
                    // Columns are resolved by name, so the column order of SELECT * does not
                    // matter.
                    int columnIndexOrThrow = w3.b_2.a(cursor, "id");
                    int columnIndexOrThrow2 = w3.b_2.a(cursor, "index");
                    int columnIndexOrThrow3 = w3.b_2.a(cursor, "name");
                    int columnIndexOrThrow4 = w3.b_2.a(cursor, "key");
                    int columnIndexOrThrow5 = w3.b_2.a(cursor, "thumbnail");
                    int columnIndexOrThrow6 = w3.b_2.a(cursor, "isFav");
                    int columnIndexOrThrow7 = w3.b_2.a(cursor, "isHidden");
                    // Sized from the row count. An empty table yields an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // index stays null when NULL. isFav and isHidden are read as plain ints.
                        arrayList.add(new Template(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2)), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7) != 0));
                    }
                    return arrayList;
                } finally {
                    // Closed even if building a Template throws.
                    cursor.close();
                }

            }

            // Every call() reuses query, so it is handed to n() only here, not after each run.
            @Override
            public void finalize() {
                query.n();
            }
        });
    }


    @Override
    public ze.d_2<Template> getById(String id) {
        final v_2 query = v_2.f("SELECT * FROM template WHERE id = ?", 1);
        // The id is bound once here. Every later call() reruns with that same id.
        query.w(1, id);
        return j_2.a(this.database, false, new String[]{"template"}, new Callable<Template>(){

            @Override // java.util.concurrent.Callable
            public Template call() {
                Template result = null;
                Cursor cursor = w3.c_2.a(TemplateDao.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = w3.b_2.a(cursor, "id");
                    int columnIndexOrThrow2 = w3.b_2.a(cursor, "index");
                    int columnIndexOrThrow3 = w3.b_2.a(cursor, "name");
                    int columnIndexOrThrow4 = w3.b_2.a(cursor, "key");
                    int columnIndexOrThrow5 = w3.b_2.a(cursor, "thumbnail");
                    int columnIndexOrThrow6 = w3.b_2.a(cursor, "isFav");
                    int columnIndexOrThrow7 = w3.b_2.a(cursor, "isHidden");
                    // Only the first row is used. No match returns null.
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
                query.n();
            }
        });
    }

    @Override
    public ze.d_2<List<Template>> getFavorites() {
        // isFav is written as 1 or 0, so "= 1" selects exactly the favourites.
        final v_2 query = v_2.f("SELECT * FROM template WHERE isFav = 1", 0);
        return j_2.a(this.database, false, new String[]{"template"}, new Callable<List<Template>>(){


            @Override // java.util.concurrent.Callable
            public List<Template> call() {
                Cursor cursor = w3.c_2.a(TemplateDao.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = w3.b_2.a(cursor, "id");
                    int columnIndexOrThrow2 = w3.b_2.a(cursor, "index");
                    int columnIndexOrThrow3 = w3.b_2.a(cursor, "name");
                    int columnIndexOrThrow4 = w3.b_2.a(cursor, "key");
                    int columnIndexOrThrow5 = w3.b_2.a(cursor, "thumbnail");
                    int columnIndexOrThrow6 = w3.b_2.a(cursor, "isFav");
                    int columnIndexOrThrow7 = w3.b_2.a(cursor, "isHidden");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Template(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2)), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.n();
            }
        });
    }
}
