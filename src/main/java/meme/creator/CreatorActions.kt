/*
 * Holds the callbacks the creator screen passes to its toolbars and canvas. Each is a small
 * function object that closes over CanvasState, MemeGenerator or a coroutine scope. Element
 * actions write through putElement, selectedId, clearSelection and drawingModeState. Two suspend
 * helpers do the file work: cropImageElement writes on the caller's dispatcher, while
 * saveImageToGallery moves its own I/O onto Dispatchers.IO. Both switch to Dispatchers.Main only
 * for the launcher call or the toast.
 */
package meme.creator

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.meme.draw.CanvasState
import app.meme.draw.MemeGenerator
import app.meme.draw.ElementBoxDefaults
import app.meme.draw.ShadowPresets
import app.meme.draw.TransformableElement
import com.sytavik.pro.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.showToast

/**
 * Adds an empty, selected text: white Impact with a black outline, centred near the top of the
 * template.
 */
class AddTextAction(
    private val canvasState: CanvasState,
    private val generator: MemeGenerator,
    private val density: Density
) : () -> Unit {
    override fun invoke() {
        // The crop area, in pixels for this density.
        val area = generator.cropRect { with(density) { it.toPx() } }
        // 240dp, capped at 90% of the crop width and never below 1px. Example at density 2: 480px,
        // but a 400px crop caps it to 360.
        val width = with(density) { 240.dp.toPx() }.coerceAtMost(area.width() * 0.9f).coerceAtLeast(1f)
        // DrawBox shifts each box right by startOffset and pads the content by horizontalPadding.
        // Subtracting both centres the text area itself. Example: crop centre 500, width 360,
        // padding 20 gives x = 300. The top sits one tenth of the crop height below its top edge.
        val padding = with(density) { (ElementBoxDefaults.startOffset + ElementBoxDefaults.horizontalPadding).toPx() }
        canvasState.putElement(
            TransformableElement.TextItem(
                text = "",
                align = TextAlign.Center,
                shadow = ShadowPresets.PRESETS[2],
                color = canvasState.secondaryColor,
                shadowColor = canvasState.primaryColor,
                font = "Impact",
                rotation = 0f,
                width = width,
                fontSize = 32f,
                position = Offset(area.exactCenterX() - width / 2f - padding, area.top + area.height() / 10f),
                scale = 1f
            ),
            select = true
        )
    }
}

/**
 * Opens the sticker sheet. show() suspends, so it is launched in scope and invoke returns at once.
 */
class ExpandSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.show() }
    }
}

/**
 * Enters drawing mode: the brush toolbar replaces the others and strokes go on the canvas.
 */
class StartDrawingAction(private val canvasState: CanvasState) : () -> Unit {
    override fun invoke() {
        // Selection is cleared before drawing mode turns on, so no element keeps its handles while
        // strokes are drawn.
        canvasState.clearSelection()
        canvasState.drawingModeState.value = true
    }
}

/**
 * Clears the selection when the canvas is clicked.
 */
class CanvasClickHandler(private val canvasState: CanvasState) : () -> Unit {
    override fun invoke() = canvasState.clearSelection()
}

/** Commits a moved element. */
internal class CommitMoveAction(private val items: CanvasState) : (TransformableElement) -> Unit {
    override fun invoke(element: TransformableElement) = items.putElement(element, select = false)
}

/** Commits a resized or rotated element and keeps it selected. */
internal class CommitTransformAction(private val items: CanvasState) : (TransformableElement) -> Unit {
    override fun invoke(element: TransformableElement) = items.putElement(element, select = true)
}

internal class SelectElementAction(private val element: app.meme.draw.Element, private val items: CanvasState) : () -> Unit {
    override fun invoke() {
        // Only the id is stored. CanvasLayers finds the selected element by comparing ids.
        items.selectedId.value = element.id
    }
}

/**
 * Writes the image element's bitmap to cacheDir/crop.png and opens the cropper on it.
 */
suspend fun cropImageElement(
    context: Context,
    cropLauncher: ManagedActivityResultLauncher<Uri, Rect?>,
    element: TransformableElement.ImageElement
) {
    // The name is fixed and is also used by the whole-canvas crop, so each call overwrites the
    // previous file.
    val file = File(context.cacheDir, "crop.png")
    FileOutputStream(file).use { out ->
        element.image.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
    }
    // The stream is already closed here, so the cropper reads a complete PNG. The launch itself
    // runs on Main.
    withContext(Dispatchers.Main) { cropLauncher.launch(Uri.fromFile(file)) }
}

/**
 * Copies the image file at path into the shared Pictures collection (MediaStore) and says so.
 */
suspend fun saveImageToGallery(context: Context, path: String) {
    val saved = withContext(Dispatchers.IO) {
        val file = File(path)
        // Only a gif extension gets image/gif. Every other extension is labelled image/png.
        val gif = file.extension.equals("gif", ignoreCase = true)
        val values = ContentValues().apply {
            // The display name is built from the current millisecond time plus the source file's
            // own extension.
            put(MediaStore.Images.Media.DISPLAY_NAME, "meme_${System.currentTimeMillis()}.${file.extension}")
            put(MediaStore.Images.Media.MIME_TYPE, if (gif) "image/gif" else "image/png")
            // RELATIVE_PATH is set only on Android Q and later. Older versions use the
            // collection's default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        // Any failure, including a null insert or stream that !! turns into an exception, gives
        // false instead of throwing.
        runCatching {
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
        }.isSuccess
    }
    withContext(Dispatchers.Main) {
        // Toasts must be shown on the main thread, hence the switch back.
        context.showToast(if (saved) R.string.saved_to_gallery else R.string.failed_to_save_image)
    }
}
