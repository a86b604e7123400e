/*
 * Runs the Compose meme creator screens inside EditorActivity under Robolectric with native
 * graphics. The StubServer's images are drawn in a colour derived from each file name. Each test
 * seeds one source (curated database row, Reddit post, stored file or Tenor GIF) and shows the
 * matching screen through show(). It then waits until the activity-scoped MemeCreatorViewModel
 * holds a template. From there it drives text, stickers, brush, crop, export, gallery save, share
 * and back navigation. start() calls redispatchCompose before starting the server, and stop()
 * clears the DataGraph and stops the server.
 */
package meme.creator

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.unit.IntSize
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.swipe
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.ads.PreviewMemeState
import app.di.DataGraph
import app.di.awaitUntil
import app.di.ResultState
import app.navgraph.drawWindow
import app.navgraph.pixelsApart
import app.navgraph.redispatchCompose
import app.meme.draw.TransformableElement
import com.sytavik.MEAMApplication
import com.sytavik.model._default.Template
import com.sytavik.pro.R
import com.sytavik.ui.EditorActivity
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import meme.MemeResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import viewmodel.MemeCreatorViewModel
import viewmodel.ReviewRequest

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemeCreatorTest {
    @get:Rule
    val compose = createAndroidComposeRule<EditorActivity>()
    private lateinit var server: StubServer
    private val app get() = compose.activity.application as MEAMApplication
    /**
     * Lazy, so the graph is created on first use, after the compose rule has started the activity.
     */
    private val graph by lazy { DataGraph() }

    @Before
    fun start() {
        redispatchCompose()
        server = StubServer.start()
    }

    @After
    fun stop() {
        graph.clear()
        server.stop()
    }

    /**
     * Looked up with the activity as owner, so each call returns the same activity-scoped
     * instance. The tests read the screen's template, canvas and preview state through it.
     */
    private fun creator() = ViewModelProvider(compose.activity)[MemeCreatorViewModel::class.java]

    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * A fresh MainViewModel is made for each screen and passed in, so its events can be read
     * later. The wait polls for up to 15 s until a template is loaded. runCatching counts any
     * exception while polling as "not ready yet".
     */
    private fun show(screen: @Composable (MainViewModel) -> Unit): MainViewModel {
        val main = MainViewModel()
        compose.setContent { MaterialTheme { screen(main) } }
        compose.waitUntil(15_000) { runCatching { creator().generator.template() != null }.getOrDefault(false) }
        return main
    }

    /** The colour the stub server draws for an image name. */
    private fun stubColor(name: String) = Color(java.awt.Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.6f, 0.9f).rgb)

    /**
     * Reads pixel (1,1) of the generator's template bitmap, so it can be compared with stubColor
     * for the expected source.
     */
    private fun templatePixel() = Color(creator().generator.template()!!.image.asAndroidBitmap().getPixel(1, 1))

    /**
     * Opens the colour dialog from the given button and switches to hex entry. The value is typed
     * only into a text field inside the dialog, so the meme's own text field cannot be matched.
     */
    private fun pickColor(button: Int, hex: String) {
        compose.onNodeWithContentDescription(text(button)).performClick()
        compose.onNodeWithText("HEX").performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement(hex)
        compose.onNodeWithText("OK").performClick()
    }

    /**
     * Done starts the export. This waits up to 15 s for an ImagePreview and returns the exported
     * file's path.
     */
    private fun done(): String {
        compose.onNodeWithText("Done").performClick()
        compose.waitUntil(15_000) { creator().image.value is PreviewMemeState.ImagePreview }
        return (creator().image.value as PreviewMemeState.ImagePreview).path
    }

    /**
     * Reads the open counter from the creator's data store, with 0 when the key was never written.
     */
    private fun count() = runBlocking { app.creatorDataStore.data.first()[creatorOpenCountKey] ?: 0 }

    @Test
    fun editsACuratedTemplateAndExportsIt() {
        val defaults = graph.viewModel<DefaultTemplatesViewModel>()
        // The row goes into the repository's cache before show, so the screen for id "c1" finds it
        // with an image URL on the stub.
        runBlocking { defaults.repository.cache.insertAll(listOf(Template("c1", 0, "Drake", "${server.baseUrl}img/drake.png"))) }
        var up = false
        var pro = false
        show { DefaultTemplateScreen("c1", it, defaults, { up = true }, { pro = true }) }
        compose.onNodeWithText("Drake").assertExists()
        // "Done" reads on the bar
        assertTrue(pixelsApart(drawWindow(compose.activity), compose.onNodeWithText("Done").fetchSemanticsNode().boundsInWindow) > 20)
        assertEquals(stubColor("drake.png"), templatePixel())
        val canvas = creator().generator.canvasState

        compose.onNodeWithContentDescription(text(R.string.add_text)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("HELLO")
        // Typing goes straight into the canvas's text element, so the element holds "HELLO" as
        // soon as it is entered.
        val item = canvas.getTextElement()!!
        assertEquals("HELLO", item.text)
        pickColor(R.string.text_color, "ff0000")
        assertEquals(Color.Red, item.color)
        // Tapping the current font name, "Impact", opens the font list.
        compose.onNodeWithText("Impact").performClick()
        // the font list is the one menu open
        compose.onAllNodes(isPopup()).assertCountEquals(1)
        compose.onNodeWithText("Allerta").performClick()
        assertEquals("Allerta", item.font)
        val x = item.position.x
        // The editable field is excluded so the swipe lands on the drawn text element. A 40 px
        // drag must move it by more than 20.
        compose.onNode(hasText("HELLO") and !hasSetTextAction()).performTouchInput { swipe(center, center + Offset(40f, 0f)) }
        assertTrue(item.position.x > x + 20)

        // Run on idle, so the selection is cleared on the UI thread after pending recomposition.
        compose.runOnIdle { canvas.clearSelection() }
        compose.onNodeWithContentDescription(text(R.string.add_sticker)).performClick()
        compose.onAllNodesWithContentDescription(text(R.string.stickers_shapes))[0].performClick()
        // A newly added sticker is appended as the last element.
        val sticker = canvas.elements.last() as TransformableElement.ImageElement
        compose.onNodeWithContentDescription(text(R.string.flip_horizontally)).performClick()
        assertTrue(sticker.flippedX)
        pickColor(R.string.tint, "00ff00")
        assertEquals(Color.Green, sticker.tint)
        compose.onNodeWithContentDescription(text(R.string.delete_element)).performClick()
        assertFalse(sticker in canvas.elements)

        compose.onNodeWithContentDescription(text(R.string.draw)).performClick()
        // One swipe in drawing mode makes exactly one brush path, and undo removes it again.
        compose.onRoot().performTouchInput { swipe(center - Offset(80f, 0f), center + Offset(80f, 40f)) }
        assertEquals(1, canvas.getBrushPaths().size)
        compose.onNodeWithContentDescription(text(R.string.undo)).performClick()
        assertEquals(0, canvas.getBrushPaths().size)
        compose.onNodeWithContentDescription(text(R.string.done)).performClick()
        assertFalse(canvas.drawingMode.value)

        // The export must raise the open counter by exactly one, so the counter is read before
        // Done.
        val before = count()
        val path = done()
        awaitUntil { count() == before + 1 }
        val file = File(path)
        // The first four bytes must be the PNG signature: 0x89 followed by "PNG".
        assertTrue(file.readBytes().copyOf(4).contentEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())))
        val png = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The export is the width of the template's scaledSize, not of the source image.
        assertEquals(creator().generator.template()!!.scaledSize.width, png.width)
        val pixels = IntArray(png.width * png.height).also { png.getPixels(it, 0, png.width, 0, 0, png.width, png.height) }.map { Color(it) }
        // More than half the pixels must still be the background colour. More than 20 strongly red
        // pixels are expected from the red "HELLO" text.
        assertTrue(pixels.count { it == stubColor("drake.png") } > pixels.size / 2)
        assertTrue(pixels.count { it.red > 0.8f && it.green < 0.3f && it.blue < 0.3f } > 20)

        val resolver = shadowOf(compose.activity.contentResolver)
        val gallery = java.io.ByteArrayOutputStream()
        // The gallery insert's URI is fixed in advance, so the output stream registered for it
        // captures the bytes the save writes.
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        compose.onNodeWithText(text(R.string.save)).performClick()
        // Waits until the captured stream is as long as the exported file, then compares the bytes
        // in full.
        compose.waitUntil(5_000) { gallery.size() == file.length().toInt() }
        assertEquals("image/png", resolver.insertStatements.last().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertTrue(gallery.toByteArray().contentEquals(file.readBytes()))
        awaitUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(text(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText(text(R.string.share)).performClick()
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent, whose stream extra must use the content scheme
        // rather than a file path.
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        compose.onNodeWithText(text(R.string.get_pro), ignoreCase = true).performClick()
        assertTrue(pro)
        // Closing the preview deletes the exported file and resets the preview state to null.
        compose.onNodeWithContentDescription(text(R.string.close)).performClick()
        assertFalse(file.exists())
        assertNull(creator().image.value)

        // Back goes through a confirmation dialog. "No" dismisses it and leaves the up callback
        // uncalled, while "Yes" calls it.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(text(R.string.are_you_sure_go_back)).assertExists()
        compose.onNodeWithText(text(R.string.no)).performClick()
        compose.onNodeWithText(text(R.string.are_you_sure_go_back)).assertDoesNotExist()
        assertFalse(up)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(text(R.string.yes)).performClick()
        assertTrue(up)
    }

    @Test
    fun opensARedditPost() {
        val reddit = graph.viewModel<RedditTemplatesViewModel>()
        awaitUntil { reddit.templatesState !is ResultState.Loading }
        // The Reddit list is loaded before show, because the screen is given post id "r1" to open
        // from it.
        show { RedditTemplateScreen("r1", it, reddit, {}, {}) }
        compose.onNodeWithText("Cat at the table").assertExists()
        assertEquals(stubColor("cat-table.png"), templatePixel())
    }

    @Test
    fun opensAndCropsAStoredImage() {
        val dir = compose.activity.getDir("Storage", android.content.Context.MODE_PRIVATE)
        val bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.rgb(255, 128, 0)) }
        File(dir, "stored.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Built directly rather than through the graph, and loaded against the activity so
        // storedTemplates holds the single file.
        val storage = StorageViewModel().apply { loadTemplates(compose.activity) }
        show { StorageTemplateScreen(storage.storedTemplates!!.single().id, it, storage, {}, {}) }
        assertEquals(Color(255, 128, 0), templatePixel())
        // Width 30 is the unscaled source size, unlike the scaledSize used for exports.
        assertEquals(30, creator().generator.template()!!.size.width)
        // crop: the template goes to the cropper as crop.png, and the returned rect crops it
        compose.onRoot().performTouchInput { click(center) }
        compose.onNodeWithContentDescription(text(R.string.crop)).performClick()
        compose.waitUntil(5_000) { shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, request.intent.component!!.className)
        val source = request.intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
            .getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)!!
        // The file handed to the cropper decodes at the full 30 px width, so the whole template is
        // sent to be cropped.
        assertEquals(30, File(source.path!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width)
        // Rect (5,5)–(15,12) is 10 wide and 7 high, which is the template size the last wait
        // expects.
        val result = CropImage.ActivityResult(source, android.graphics.Rect(5, 5, 15, 12), null)
        shadowOf(compose.activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        compose.waitUntil(5_000) { creator().generator.template()!!.size == IntSize(10, 7) }
    }

    @Test
    fun rendersATenorGifAsGifAndAsksForAReviewOnTheThirdMeme() {
        // Presetting the counter to 2 makes this export the third.
        runBlocking { app.creatorDataStore.edit { it[creatorOpenCountKey] = 2 } }
        val tenor = graph.viewModel<TenorGifTemplatesViewModel>()
        val main = show { TenorGifTemplateScreen("t1", it, tenor, {}, {}) }
        compose.onNodeWithText("happy cat").assertExists()
        // The Tenor GIF background must load as frames, not as a single still image.
        assertTrue(creator().generator.background.value.state.value is MemeResult.Frames)
        assertEquals(stubColor("happy-cat-medium.gif"), templatePixel())
        val path = done()
        assertTrue(path.endsWith(".gif"))
        // "GIF8" is the start of every GIF file signature.
        assertEquals("GIF8", String(File(path).readBytes().copyOf(4)))
        // The first event on the main view model must be a request to launch the review.
        assertEquals(ReviewRequest.Launch, runBlocking { withTimeout(5_000) { main.eventFlow.first() } })
        // The counter returns to 0 after the review is asked for.
        compose.waitUntil(5_000) { count() == 0 }
    }
}
