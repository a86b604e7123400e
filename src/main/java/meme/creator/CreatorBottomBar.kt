/*
 * Wires the creator's bottom bar. Each composition builds a SelectionEditor from the shared
 * CanvasState, the generator's current background colour and fresh action objects, then invokes it
 * with the selected element. Crop requests start a coroutine on Dispatchers.IO, so
 * cropImageElement writes its PNG off the main thread.
 */
package meme.creator

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.meme.draw.MemeGenerator
import app.meme.draw.CanvasState
import app.meme.draw.TransformableElement

@Composable
internal fun ColumnScope.CreatorBottomBar(
    selected: TransformableElement?,
    canvasState: CanvasState,
    density: Density,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    context: Context,
    cropLauncher: ManagedActivityResultLauncher<Uri, Rect?>,
    generator: MemeGenerator
) {
    // The color shown comes from generator.backgroundColor.value as read while this composes.
    SelectionEditor(
        changed = 0,
        state = canvasState,
        backgroundColor = generator.backgroundColor.value,
        onBackgroundColorChange = BackgroundColorChangeHandler(generator),
        onAddText = AddTextAction(canvasState, generator, density),
        onAddSticker = ExpandSheetAction(scope, sheetState),
        onDraw = StartDrawingAction(canvasState),
        onCropRequest = { element ->
            scope.launch(Dispatchers.IO) {
                // cropImageElement switches to Main itself for the launcher, so only the file
                // write runs on IO.
                cropImageElement(context, cropLauncher, element)
            }
        },
    )(selected)
}
