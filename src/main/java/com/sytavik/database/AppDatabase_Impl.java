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

import u3.k_2;
import u3.r_2;
import u3.u_2;

import w3.d_2;

import z3.c_2;

public final class AppDatabase_Impl extends AppDatabase {
   public volatile TemplateCache templateDao;

   @Override
   public r_2 c() {
      HashMap<String, String> tableAliases = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new r_2(this, tableAliases, viewTables, "Template");
   }

   @Override
   public y3.b_2 d(k_2 config) {
      u_2.a_2 callback = new u_2.a_2(3) {
         // Compares the Template table found on disk with the expected schema.
         @Override
         public u_2.b_2 a(y3.a_2 db) {
            HashMap<String, d_2.a_2> columns = new HashMap<>(7);
            columns.put("", new d_2.a_2("", "TEXT", true, 1, null, 1));
            columns.put("index", new d_2.a_2("index", "INTEGER", false, 0, null, 1));
            columns.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
            columns.put("key", new d_2.a_2("key", "TEXT", false, 0, null, 1));
            columns.put("thumbnail", new d_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
            columns.put("", new d_2.a_2("", "INTEGER", true, 0, null, 1));
            columns.put("isHidden", new d_2.a_2("isHidden", "INTEGER", true, 0, "0", 1));
            HashSet<d_2.b_2> foreignKeys = new HashSet<>(0);
            HashSet<d_2.d_3> indices = new HashSet<>(0);
            d_2 expected = new d_2("Template", columns, foreignKeys, indices);
            Cursor tableInfo = db.J0("PRAGMA table_info(`Template`)");
            HashMap<String, d_2.a_2> existingColumns = new HashMap<>();

            try {
               if(tableInfo.getColumnCount() > 0) {
                  int nameIndex = tableInfo.getColumnIndex("name");
                  int typeIndex = tableInfo.getColumnIndex("type");
                  int notNullIndex = tableInfo.getColumnIndex("notnull");
                  int numberIndex = tableInfo.getColumnIndex("");
                  int textIndex = tableInfo.getColumnIndex("");

                  while(tableInfo.moveToNext()) {
                     String name = tableInfo.getString(nameIndex);
                     String type = tableInfo.getString(typeIndex);
                     boolean notNull;
                     if(tableInfo.getInt(notNullIndex) != 0) {
                        notNull = true;
                     } else {
                        notNull = false;
                     }

                     int number = tableInfo.getInt(numberIndex);
                     String text = tableInfo.getString(textIndex);
                     existingColumns.put(name, new d_2.a_2(name, type, notNull, number, text, 2));
                  }
               }
            } finally {
               tableInfo.close();
            }

            HashSet<d_2.b_2> existingForeignKeys = new HashSet<>();
            Cursor foreignKeyList = db.J0("PRAGMA foreign_key_list(`Template`)");
            try {
               int groupIndex = foreignKeyList.getColumnIndex("");
               int seqIndex = foreignKeyList.getColumnIndex("seq");
               int tableIndex = foreignKeyList.getColumnIndex("table");
               int onDeleteIndex = foreignKeyList.getColumnIndex("on_delete");
               int onUpdateIndex = foreignKeyList.getColumnIndex("on_update");
               List<d_2.c_2> entries = d_2.a(foreignKeyList);
               int count = foreignKeyList.getCount();

               for(int i = 0; i < count; ++i) {
                  foreignKeyList.moveToPosition(i);
                  if(foreignKeyList.getInt(seqIndex) == 0) {
                     int group = foreignKeyList.getInt(groupIndex);
                     ArrayList<String> columnNames = new ArrayList<>();
                     ArrayList<String> referenceNames = new ArrayList<>();
                     Iterator<d_2.c_2> iterator = entries.iterator();

                     while(iterator.hasNext()) {
                        d_2.c_2 entry = iterator.next();
                        if(entry.x == group) {
                           columnNames.add(entry.z);
                           referenceNames.add(entry.A);
                        }
                     }

                     existingForeignKeys.add(new d_2.b_2(foreignKeyList.getString(tableIndex), foreignKeyList.getString(onDeleteIndex), foreignKeyList.getString(onUpdateIndex), columnNames, referenceNames));
                  }
               }
            } finally {
               foreignKeyList.close();
            }

            // Stays null when the index list cannot be read completely.
            HashSet<d_2.d_3> existingIndices = null;
            Cursor indexList = db.J0("PRAGMA index_list(`Template`)");
            try {
               int nameIndex = indexList.getColumnIndex("name");
               int originIndex = indexList.getColumnIndex("origin");
               int uniqueIndex = indexList.getColumnIndex("unique");
               if(nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                  HashSet<d_2.d_3> foundIndices = new HashSet<>();
                  boolean complete = true;

                  while(indexList.moveToNext()) {
                     if("".equals(indexList.getString(originIndex))) {
                        String indexName = indexList.getString(nameIndex);
                        boolean unique;
                        if(indexList.getInt(uniqueIndex) == 1) {
                           unique = true;
                        } else {
                           unique = false;
                        }

                        d_2.d_3 index = d_2.b(db, indexName, unique);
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

            d_2 existing = new d_2("Template", existingColumns, existingForeignKeys, existingIndices);
            if(!expected.equals(existing)) {
               return new u_2.b_2(false, "Template(com.sytavik.model._default.Template).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            return new u_2.b_2(true, null);
         }
      };
      u_2 openHelperCallback = new u_2(config, callback, "", "");
      Context context = config.b;
      String name = config.c;
      if(context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         c_2 factory = (c_2) config.a;
         return new z3.b_2(context, name, openHelperCallback, false);
      }
   }

   @Override
   public List<v3.b_2> e(Map<Class<? extends v3.a_2>, v3.a_2> autoMigrationSpecMap) {
      return Arrays.asList(new v3.b_2[]{new AddHiddenFlagMigration()});
   }

   @Override
   public Set<Class<? extends v3.a_2>> f() {
      return new HashSet<>();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> g() {
      HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
      converters.put(TemplateCache.class, Collections.emptyList());
      return converters;
   }

   // Creates the DAO lazily with double-checked locking.
   @Override
   public TemplateCache getTemplateDao() {
      if(this.templateDao != null) {
         return this.templateDao;
      }
      synchronized(this) {
         if(this.templateDao == null) {
            this.templateDao = new TemplateDao(this);
         }

         return this.templateDao;
      }
   }
}
