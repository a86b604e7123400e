package meme.creator

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import c0.z3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import meme.model.BitmapSaver
import app.meme.draw.CanvasState
import meme.model.EditorElement

@Composable
private fun ColumnScope.BottomSheetContent(
    editorState: EditorElement,
    canvasState: CanvasState,
    density: Density,
    scope: CoroutineScope,
    sheetState: z3_2,
    context: Context,
    cropLauncher: ManagedActivityResultLauncher<Uri, Rect>,
    saveHandler: BitmapSaver
) {
    // The color shown comes from saveHandler.color.value as read while this composes.
    ElementEditorBar(
        editorState = editorState,
        canvasState = canvasState,
        color = saveHandler.color.value,
        updateOffset = UpdateOffsetLambda(saveHandler),
        onAddText = AddTextAction(canvasState, saveHandler, density),
        onExpand = ExpandSheetAction(scope, sheetState),
        onEdit = ShowEditorAction(canvasState),
        onCropRequest = { element ->
            scope.launch(Dispatchers.IO) {
                SaveCropContinuation(context, cropLauncher, element)
            }
        },
    )
}
