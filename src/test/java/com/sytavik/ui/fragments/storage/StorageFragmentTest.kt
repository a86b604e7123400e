/*
 * Exercises the storage screen, which lists image files from the app-private "Storage" directory.
 * The first test plants three PNGs with set modification times plus a text file. It then checks
 * newest-first order, that the non-image is left out, a single delete through a row's button, and
 * delete-all through the confirming dialog. The second test types a file URI into the add dialog
 * and waits for a copied PNG to show up in the directory and replace the empty layout with the
 * list.
 */
package com.sytavik.ui.fragments.storage

import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.main.adapters.templates.TemplateAdapter
import com.sytavik.pro.R
import com.sytavik.ui.fragments.ViewsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AndroidJUnit4::class)
class StorageFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dir = context.getDir("Storage", Context.MODE_PRIVATE)

    /**
     * Writes a real 4×4 PNG so the file decodes as an image, then stamps the modification time
     * that the list is ordered by.
     */
    private fun png(file: File, modified: Long) = file.apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        setLastModified(modified)
    }

    private fun View.visibilityOf(id: Int) = findViewById<View>(id).visibility

    @Test
    fun listsNewestFirstDeletesOneAndAllAfterTheDialog() {
        val old = png(File(dir, "old.png"), 1_000_000)
        val mid = png(File(dir, "mid.png"), 2_000_000)
        val new = png(File(dir, "new.png"), 3_000_000)
        // This file is absent from the expected list, so the screen must leave non-image files
        // out.
        File(dir, "notes.txt").writeText("not an image")
        val fragment = ViewsHost.show(R.id.storageFragment).second
        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recyclerView.adapter as TemplateAdapter
        assertEquals(listOf(new, mid, old), adapter.templates)

        // Position 2 holds the oldest file. Its view holder exists only once the RecyclerView has
        // laid it out, so the test polls until then.
        ViewsHost.waitUntil { recyclerView.findViewHolderForAdapterPosition(2) != null }
        recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.deleteButton).performClick()
        assertEquals(listOf(new, mid), adapter.templates)
        assertFalse(old.exists())

        // Delete-all only opens a dialog. Nothing is removed until the positive button is clicked
        // and the looper runs.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.delete_all))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        ViewsHost.idle()
        assertTrue(adapter.templates.isEmpty())
        assertFalse(new.exists() || mid.exists())
        assertEquals(View.VISIBLE, fragment.requireView().visibilityOf(R.id.emptyLayout))
    }

    @Test
    fun addsTheBitmapThatTheImageDialogLoads() {
        // The source sits in the cache dir, outside "Storage", so it is never listed itself. Only
        // the copy that the dialog loads is listed.
        val source = png(File(context.cacheDir, "source.png"), 0)
        val view = ViewsHost.show(R.id.storageFragment).second.requireView()
        assertEquals(View.VISIBLE, view.visibilityOf(R.id.emptyLayout))

        view.findViewById<View>(R.id.fab).performClick()
        ViewsHost.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.allViews.filterIsInstance<EditText>().first().setText(Uri.fromFile(source).toString())
        dialog.getButton(BUTTON_POSITIVE).performClick()

        val adapter = view.findViewById<RecyclerView>(R.id.recyclerView).adapter as TemplateAdapter
        ViewsHost.waitUntil { adapter.templates.isNotEmpty() }
        // The added image must be written into the storage directory as a new non-empty PNG, not
        // referenced at its source path.
        assertEquals(dir, adapter.templates[0].parentFile)
        assertTrue(adapter.templates[0].name.endsWith(".png") && adapter.templates[0].length() > 0)
        assertEquals(View.VISIBLE, view.visibilityOf(R.id.recyclerView))
        // The empty layout is hidden with INVISIBLE, not GONE, once the list has an item.
        assertEquals(View.INVISIBLE, view.visibilityOf(R.id.emptyLayout))
    }
}
