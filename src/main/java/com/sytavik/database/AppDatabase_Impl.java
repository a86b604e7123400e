/*
 * Implements the Room database for one Template table: it creates, drops and checks that table,
 * hands out one shared template DAO, lists one automatic migration and can delete all rows. Room
 * calls createOpenHelper, whose delegate builds the table in a new file and, on open, compares the
 * table on disk with the expected schema before keeping the connection and starting change
 * tracking. The schema is written twice, as SQL in createAllTables and as TableInfo columns in
 * onValidateSchema, and the two must agree or validation fails. The DAO field is shared across
 * threads and filled lazily under a lock.
 */
package com.sytavik.database;

import android.content.Context;
import android.database.Cursor;

import app.template.AddHiddenFlagMigration;
import app.template.TemplateCache;
import app.template.TemplateDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so a thread taking the unlocked fast path in getTemplateDao sees a fully built DAO
    * once another thread has set it.
    */
   public volatile TemplateCache templateDao;

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // There are no table aliases or views, so both maps stay empty and only the Template table
      // is watched for changes.
      HashMap<String, String> tableAliases = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, tableAliases, viewTables, "Template");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The delegate carries schema version 3; RoomOpenHelper calls its methods when it creates,
      // opens or validates the database.
      RoomOpenHelper.Delegate callback = new RoomOpenHelper.Delegate(3) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Column types, nullability and the isHidden default of 0 must match the TableInfo
            // columns in onValidateSchema, or a freshly created table would fail validation.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Template` (`id` TEXT NOT NULL, `index` INTEGER, `name` TEXT, `key` TEXT, `thumbnail` TEXT, `isFav` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `Template`");
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Keeps the open connection on the base class and then sets up change tracking on that
            // same connection.
            mDatabase = db;
            internalInitInvalidationTracker(db);
         }

         // Compares the Template table found on disk with the expected schema.
         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The fourth argument is the primary-key position, 1 for id as the only key column and
            // 0 for the rest; the fifth is the column default as SQL text.
            HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
            columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("Template", columns, foreignKeys, indices);
            Cursor tableInfo = db.query("PRAGMA table_info(`Template`)");
            HashMap<String, TableInfo.Column> existingColumns = new HashMap<>();

            try {
               // With no result columns every column index would be -1, so reading is skipped;
               // existingColumns then stays empty and cannot equal the expected columns.
               if(tableInfo.getColumnCount() > 0) {
                  int nameIndex = tableInfo.getColumnIndex("name");
                  int typeIndex = tableInfo.getColumnIndex("type");
                  int notNullIndex = tableInfo.getColumnIndex("notnull");
                  int primaryKeyPositionIndex = tableInfo.getColumnIndex("pk");
                  int defaultValueIndex = tableInfo.getColumnIndex("dflt_value");

                  while(tableInfo.moveToNext()) {
                     String name = tableInfo.getString(nameIndex);
                     String type = tableInfo.getString(typeIndex);
                     boolean notNull;
                     // Any non-zero notnull value counts as NOT NULL.
                     if(tableInfo.getInt(notNullIndex) != 0) {
                        notNull = true;
                     } else {
                        notNull = false;
                     }

                     int primaryKeyPosition = tableInfo.getInt(primaryKeyPositionIndex);
                     String defaultValue = tableInfo.getString(defaultValueIndex);
                     existingColumns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_DATABASE));
                  }
               }
            } finally {
               tableInfo.close();
            }

            HashSet<TableInfo.ForeignKey> existingForeignKeys = new HashSet<>();
            // Each row is one column pair of a foreign key; a key over two columns gives two rows
            // sharing the same id, with seq 0 and 1.
            Cursor foreignKeyList = db.query("PRAGMA foreign_key_list(`Template`)");
            try {
               int groupIndex = foreignKeyList.getColumnIndex("id");
               int seqIndex = foreignKeyList.getColumnIndex("seq");
               int tableIndex = foreignKeyList.getColumnIndex("table");
               int onDeleteIndex = foreignKeyList.getColumnIndex("on_delete");
               int onUpdateIndex = foreignKeyList.getColumnIndex("on_update");
               // All pairs are read first, and that read moves the cursor, so the loop below
               // positions the cursor itself for each row.
               List<ForeignKeyColumn> entries = readForeignKeyColumns(foreignKeyList);
               int count = foreignKeyList.getCount();

               for(int i = 0; i < count; ++i) {
                  foreignKeyList.moveToPosition(i);
                  // Only the seq 0 row of each key builds a ForeignKey, which gathers every pair
                  // with the same id; a two-column key with id 0 thus yields one ForeignKey with
                  // both columns rather than two.
                  if(foreignKeyList.getInt(seqIndex) == 0) {
                     int group = foreignKeyList.getInt(groupIndex);
                     ArrayList<String> columnNames = new ArrayList<>();
                     ArrayList<String> referenceNames = new ArrayList<>();
                     Iterator<ForeignKeyColumn> iterator = entries.iterator();

                     while(iterator.hasNext()) {
                        ForeignKeyColumn entry = iterator.next();
                        if(entry.id == group) {
                           columnNames.add(entry.from);
                           referenceNames.add(entry.to);
                        }
                     }

                     existingForeignKeys.add(new TableInfo.ForeignKey(foreignKeyList.getString(tableIndex), foreignKeyList.getString(onDeleteIndex), foreignKeyList.getString(onUpdateIndex), columnNames, referenceNames));
                  }
               }
            } finally {
               foreignKeyList.close();
            }

            // Stays null when the index list cannot be read completely.
            HashSet<TableInfo.Index> existingIndices = null;
            Cursor indexList = db.query("PRAGMA index_list(`Template`)");
            try {
               int nameIndex = indexList.getColumnIndex("name");
               int originIndex = indexList.getColumnIndex("origin");
               int uniqueIndex = indexList.getColumnIndex("unique");
               if(nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                  HashSet<TableInfo.Index> foundIndices = new HashSet<>();
                  boolean complete = true;

                  while(indexList.moveToNext()) {
                     // Only indices made by CREATE INDEX (origin c) are compared; those SQLite
                     // makes for PRIMARY KEY or UNIQUE constraints are skipped.
                     if("c".equals(indexList.getString(originIndex))) {
                        String indexName = indexList.getString(nameIndex);
                        boolean unique;
                        if(indexList.getInt(uniqueIndex) == 1) {
                           unique = true;
                        } else {
                           unique = false;
                        }

                        TableInfo.Index index = readIndex(db, indexName, unique);
                        // One unreadable index stops the scan and leaves existingIndices null
                        // instead of holding a partial set.
                        if(index == null) {
                           complete = false;
                           break;
                        }

                        foundIndices.add(index);
                     }
                  }

                  if(complete) {
                     existingIndices = foundIndices;
                  }
               }
            } finally {
               indexList.close();
            }

            TableInfo existing = new TableInfo("Template", existingColumns, existingForeignKeys, existingIndices);
            // TableInfo equality decides the result; on a mismatch the message prints both schemas
            // so the differing column or index can be seen.
            if(!expected.equals(existing)) {
               return new RoomOpenHelper.ValidationResult(false, "Template(com.sytavik.model._default.Template).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            return new RoomOpenHelper.ValidationResult(true, null);
         }
      };
      // Wraps the delegate so that the SQLite open helper calls back into it.
      RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, callback, "", "");
      Context context = config.context;
      String name = config.name;
      // A null context is rejected before the configured factory is asked for a helper.
      if(context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         SupportSQLiteOpenHelper.Factory factory = config.sqliteOpenHelperFactory;
         return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build());
      }
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
      // The spec map is not used; the one migration is returned in a fixed-size list.
      return Arrays.asList(new Migration[]{new AddHiddenFlagMigration()});
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No AutoMigrationSpec classes are needed, so the set is empty.
      return new HashSet<>();
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
      // TemplateCache is registered with no required type converters.
      converters.put(TemplateCache.class, Collections.emptyList());
      return converters;
   }

   // Creates the DAO lazily with double-checked locking.
   @Override
   public TemplateCache getTemplateDao() {
      // Fast path without locking once the DAO exists.
      if(this.templateDao != null) {
         return this.templateDao;
      }
      synchronized(this) {
         // Checked again under the lock, so two threads that both pass the first check still
         // create only one TemplateDao.
         if(this.templateDao == null) {
            this.templateDao = new TemplateDao(this);
         }

         return this.templateDao;
      }
   }

   @Override
   public void clearAllTables() {
      // The delete does blocking database work, so it is refused on the main thread.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // The delete runs in a transaction, and endTransaction in the finally block closes it
         // even if execSQL throws.
         super.beginTransaction();
         db.execSQL("DELETE FROM `Template`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Once the transaction has ended, a full WAL checkpoint is forced and its cursor closed
         // at once; VACUUM then compacts the file, but only when no outer transaction is open,
         // since SQLite refuses VACUUM inside a transaction.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }

   // One column pair of a foreign key, from PRAGMA foreign_key_list.
   private static final class ForeignKeyColumn {
      /**
       * The foreign key id that groups the pairs; from and to are the local and the referenced
       * column names.
       */
      final int id;
      final String from;
      final String to;

      ForeignKeyColumn(int id, String from, String to) {
         this.id = id;
         this.from = from;
         this.to = to;
      }
   }

   // The column pairs of all foreign keys, in key and sequence order.
   private static List<ForeignKeyColumn> readForeignKeyColumns(Cursor cursor) {
      int idIndex = cursor.getColumnIndex("id");
      int fromIndex = cursor.getColumnIndex("from");
      int toIndex = cursor.getColumnIndex("to");
      ArrayList<ForeignKeyColumn> entries = new ArrayList<>();
      // Reads every row by position and leaves the cursor on the last row; an empty result gives
      // an empty list.
      for (int i = 0; i < cursor.getCount(); ++i) {
         cursor.moveToPosition(i);
         entries.add(new ForeignKeyColumn(cursor.getInt(idIndex), cursor.getString(fromIndex), cursor.getString(toIndex)));
      }
      return entries;
   }

   // The named index with its columns in order, or null when they cannot be read.
   private static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
      // index_xinfo returns one row per index entry, with seqno giving its place in the index.
      Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
      try {
         int seqnoIndex = cursor.getColumnIndex("seqno");
         int cidIndex = cursor.getColumnIndex("cid");
         int nameIndex = cursor.getColumnIndex("name");
         if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1) {
            return null;
         }
         java.util.TreeMap<Integer, String> columns = new java.util.TreeMap<>();
         while (cursor.moveToNext()) {
            // Rows with a negative cid, which name no table column, are dropped; the TreeMap keeps
            // the rest in seqno order, so seqno 0 and 1 give the columns in that order whatever
            // order the rows arrive in.
            if (cursor.getInt(cidIndex) >= 0) {
               columns.put(cursor.getInt(seqnoIndex), cursor.getString(nameIndex));
            }
         }
         return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()));
      } finally {
         cursor.close();
      }
   }
}
