/*
 * Tests the Room database from the app's own dependency graph: the template DAO's insert, update
 * and queries, and opening a version 2 file that the migration must carry over. Each flow is read
 * once with first() inside runBlocking.
 */
package com.sytavik.database

import android.database.sqlite.SQLiteDatabase
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.DataGraph
import com.sytavik.model._default.Template
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppDatabaseTest {

    @Test
    fun daoInsertsUpdatesAndQueries() = runBlocking {
        val dao = DataGraph().database.templateDao
        dao.insertAll(listOf(Template("a", 0, "Alpha", "img/a.png"), Template("b", 0, "Beta")))
        // OR IGNORE: an existing id keeps its stored row.
        dao.insertAll(listOf(Template("a", 5, "Other")))
        // Only the names are compared, sorted, since the row order of getAll is not asserted.
        assertEquals(listOf("Alpha", "Beta"), dao.getAll().first().mapNotNull { it.name }.sorted())
        assertTrue(dao.getFavorites().first().isEmpty())

        // Update replaces the row with this id, setting both flags at once.
        dao.update(Template("b", 0, "Beta", isFav = true, isHidden = true))
        assertEquals(listOf("b"), dao.getFavorites().first().map { it.id })
        val b = dao.getById("b").first()!!
        assertTrue(b.isFav && b.isHidden)
        assertEquals(Template("a", 0, "Alpha", "img/a.png"), dao.getById("a").first())
        assertNull(dao.getById("missing").first())
    }

    @Test
    fun migratesVersion2DatabaseKeepingItsRows() = runBlocking {
        val graph = DataGraph()
        // The file is written at the path Room opens before graph.database is first read, so Room
        // finds a version 2 database.
        val file = graph.app.getDatabasePath("app_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `Template` (`id` TEXT NOT NULL, `index` INTEGER, `name` TEXT, `key` TEXT, `thumbnail` TEXT, `isFav` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO `Template` VALUES ('old', 2, 'Old one', 'k', 't', 1)")
            db.version = 2
        }
        val dao = graph.database.templateDao
        val old = dao.getAll().first().single()
        // The old row keeps its values, and isHidden, which version 2 lacks, reads as false.
        assertEquals(Template("old", 2, "Old one", "k", "t", isFav = true), old)
        assertFalse(old.isHidden)
        assertEquals(listOf("old"), dao.getFavorites().first().map { it.id })
    }
}
