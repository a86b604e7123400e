package com.sytavik.ui.fragments.favorites

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.viewmodels.FavoritesViewModel
import androidx.lifecycle.ViewModelProvider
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
        System.gc(); System.runFinalization()
        runBlocking {
            dao.insertAll(listOf(
                    Template("a", 1, "Cat", "cat.png", isFav = true),
                    Template("b", 2, "Dog", "dog.png", isFav = false)
            ))
        }
        val (activity, fragment) = ViewsHost.show(R.id.favoritesFragment)
        val view = fragment.requireView()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        repeat(150) { ViewsHost.idle(); Thread.sleep(20) }; val vmo = ViewModelProvider(activity)[FavoritesViewModel::class.java]; val cf = FavoritesViewModel::class.java.getDeclaredField("cache").apply { isAccessible = true }; println("DBG vmcache=${cf.get(vmo) === dao} vmdb=${(cf.get(vmo) as app.template.TemplateDao).database === (dao as app.template.TemplateDao).database} fresh=${runBlocking { FavoritesViewModel(app).favorites.first() }.size} same=${activity.application === app} db=${(app.generatedComponent() as ApplicationComponent).appDatabaseProvider.get().openHelper.readableDatabase.path} db2=${((activity.application as MEAMApplication).generatedComponent() as ApplicationComponent).appDatabaseProvider.get().openHelper.readableDatabase.path} favs=${runBlocking { dao.getFavorites().first() }.size} vm=${runBlocking { androidx.lifecycle.ViewModelProvider(activity)[FavoritesViewModel::class.java].favorites.first() }.size} count=${recyclerView.adapter!!.itemCount} kids=${recyclerView.childCount} req=${recyclerView.isLayoutRequested} vis=${recyclerView.visibility} h=${recyclerView.height} pb=${view.findViewById<View>(R.id.progressBar).visibility}")
        ViewsHost.waitUntil { recyclerView.childCount == 1 }
        assertEquals(1, recyclerView.adapter!!.itemCount)
        val cell = recyclerView.getChildAt(0)
        assertEquals("Cat", cell.findViewById<TextView>(R.id.templateName).text.toString())

        cell.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, started.component!!.className)
        assertEquals("Cat", started.getStringExtra("title"))
        assertEquals("cat.png", started.getStringExtra("imageURL"))

        cell.findViewById<CheckBox>(R.id.favoriteButton).performClick()
        ViewsHost.waitUntil { recyclerView.adapter!!.itemCount == 0 }
        assertFalse(runBlocking { dao.getById("a").first()!!.isFav })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyLayout).visibility)
    }
}
