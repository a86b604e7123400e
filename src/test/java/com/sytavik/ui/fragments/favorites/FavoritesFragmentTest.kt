/*
 * Seeds the template table through the app's component, then shows the favorites destination. It
 * checks three things: only rows marked isFav are listed, a click opens EditorActivity with the
 * row's title and image URL, and unchecking the favorite box removes the row. The rows are
 * inserted before ViewsHost.show, so the first load already sees them.
 */
package com.sytavik.ui.fragments.favorites

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.ApplicationComponent
import com.sytavik.MEAMApplication
import com.sytavik.model._default.Template
import com.sytavik.pro.R
import com.sytavik.ui.EditorActivity
import com.sytavik.ui.fragments.ViewsHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FavoritesFragmentTest {

    @Test
    fun listsFavouritesOpensTheEditorAndTogglesThem() {
        val app = ApplicationProvider.getApplicationContext<MEAMApplication>()
        val dao = (app.generatedComponent() as ApplicationComponent).appDatabaseProvider.get().templateDao
        runBlocking {
            // Of the two rows only "a" is a favourite, so exactly one cell, "Cat", is expected.
            dao.insertAll(listOf(
                    Template("a", 1, "Cat", "cat.png", isFav = true),
                    Template("b", 2, "Dog", "dog.png", isFav = false)
            ))
        }
        val (activity, fragment) = ViewsHost.show(R.id.favoritesFragment)
        val view = fragment.requireView()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills asynchronously, so this polls the child count instead of asserting right
        // after show.
        ViewsHost.waitUntil { recyclerView.childCount == 1 }
        assertEquals(1, recyclerView.adapter!!.itemCount)
        val cell = recyclerView.getChildAt(0)
        assertEquals("Cat", cell.findViewById<TextView>(R.id.templateName).text.toString())

        cell.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, started.component!!.className)
        assertEquals("Cat", started.getStringExtra("title"))
        assertEquals("cat.png", started.getStringExtra("imageURL"))

        // Unchecking writes isFav = false to the row. The list then drops to zero items and the
        // empty layout becomes visible.
        cell.findViewById<CheckBox>(R.id.favoriteButton).performClick()
        ViewsHost.waitUntil { recyclerView.adapter!!.itemCount == 0 }
        assertFalse(runBlocking { dao.getById("a").first()!!.isFav })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyLayout).visibility)
    }
}
