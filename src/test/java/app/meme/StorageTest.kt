/*
 * Covers the storage tab: saving an image from a URL typed into the new-meme dialog, saving
 * several images picked from the gallery in one result, and deleting all stored images after
 * confirmation. Storage cells are counted by their Add to favorites buttons, and waits idle the
 * main looper because saving and listing run in the background.
 */
package app.meme

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navgraph.ShellRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AndroidJUnit4::class)
class StorageTest {
    @get:Rule
    val shell = ShellRule()
    private val c get() = shell.compose
    private val download = hasContentDescription("") and hasClickAction()
    private fun cells() = c.onAllNodesWithContentDescription("Add to favorites").fetchSemanticsNodes().size

    @Test
    fun urlDialogSavesAnImageThatTheStorageTabShowsAndDeletes() {
        c.onNodeWithContentDescription("New meme").performClick()
        c.onNode(download).performClick()
        // Clicking with an empty field shows no toast, so nothing is fetched until the field holds
        // a URL.
        assertNull(ShadowToast.getTextOfLatestToast())
        c.onNode(hasSetTextAction()).performTextInput(shell.server.baseUrl + "missing.png")
        c.onNode(download).performClick()
        // A path the server cannot serve yields the failure toast; the replacement below points at
        // an image it does serve.
        shell.waitUntil { ShadowToast.getTextOfLatestToast() == "Failed to load the image" }
        c.onNode(hasSetTextAction()).performTextReplacement(shell.server.baseUrl + "img/saved.png")
        c.onNode(download).performClick()
        shell.waitUntil { ShadowToast.getTextOfLatestToast() == "Saved to storage" }
        shell.waitUntil { cells() == 1 }

        // In the storage tab this button removes the image, which leaves the empty-state text.
        c.onNodeWithContentDescription("Add to favorites").performClick()
        shell.waitForText("No images in storage yet")
    }

    @Test
    fun galleryPickSavesEachImageAndOpensTheStorageTabOnce() {
        // Writes two small files into the cache directory and turns them into file URIs for the
        // picker's result.
        val picked = listOf("a.png", "b.png").map { Uri.fromFile(File(shell.activity.cacheDir, it).apply { writeBytes(ByteArray(8) { 1 }) }) }
        c.onNodeWithContentDescription("New meme").performClick()
        c.onNodeWithText("Gallery").performClick()
        val request = shadowOf(shell.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Both URIs travel in one ClipData, as a multi-select pick returns them, and the result is
        // delivered on the UI thread.
        val clip = ClipData.newRawUri(null, picked[0]).apply { addItem(ClipData.Item(picked[1])) }
        c.runOnUiThread { shadowOf(shell.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip }) }
        shell.waitUntil { cells() == 2 }
        // one storage screen above home: a single back leaves it
        c.runOnUiThread { shell.activity.onBackPressedDispatcher.onBackPressed() }
        shell.waitForText("Drake Hotline Bling")
    }

    @Test
    fun deleteAllEmptiesTheStorageAfterYes() {
        // Files written straight into the app's private Storage directory are listed by the tab
        // without any save step.
        val dir = shell.activity.getDir("Storage", Context.MODE_PRIVATE)
        listOf("a.png", "b.gif").forEach { File(dir, it).writeBytes(ByteArray(1)) }
        c.onNodeWithContentDescription("Storage").performClick()
        shell.waitUntil { cells() == 2 }
        c.onNodeWithContentDescription("Delete all").performClick()
        c.onNodeWithText("No").performClick()
        assertEquals(2, cells())
        c.onNodeWithContentDescription("Delete all").performClick()
        c.onNodeWithText("Yes").performClick()
        shell.waitForText("No images in storage yet")
        // The directory itself must be empty, not just the list on screen.
        assertEquals(0, dir.listFiles()!!.size)
    }
}
