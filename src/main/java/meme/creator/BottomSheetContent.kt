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
internal fun ColumnScope.BottomSheetContent(
    editorState: TransformableElement?,
    canvasState: CanvasState,
    density: Density,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    context: Context,
    cropLauncher: ManagedActivityResultLauncher<Uri, Rect?>,
    saveHandler: MemeGenerator
) {
    // The color shown comes from saveHandler.backgroundColor.value as read while this composes.
    MemeCreatorContentLambda(
        changed = 0,
        state = canvasState,
        color = saveHandler.backgroundColor.value,
        onOffsetChange = UpdateOffsetLambda(saveHandler),
        onDismiss = AddTextAction(canvasState, saveHandler, density),
        onSave = ExpandSheetAction(scope, sheetState),
        onReset = ShowEditorAction(canvasState),
        onItemClick = { element ->
            scope.launch(Dispatchers.IO) {
                SaveCropContinuation(context, cropLauncher, element)
            }
        },
    )(editorState)
}
