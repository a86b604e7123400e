/*
 * Draws the creator's canvas: each layer as a DrawBox wired to the canvas state's move, resize,
 * select and delete actions, then the brush layer and the selection indicator. On each orientation
 * change, the generator re-fits the template while a spinner shows.
 */
package meme.creator

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.meme.draw.CanvasState
import app.meme.draw.MemeGenerator
import app.meme.draw.TransformableElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun BoxWithConstraintsScope.CanvasLayers(
    canvasState: CanvasState,
    selectedItem: TransformableElement?,
    generator: MemeGenerator,
    context: Context,
    scope: CoroutineScope,
    density: Density,
) {
    // True only while the orientation work runs, so no spinner shows before the effect starts.
    var loading by remember { mutableStateOf(false) }

    // Re-run the layout work whenever the screen orientation changes
    LaunchedEffect(LocalConfiguration.current.orientation) {
        loading = true
        // Suspends until the template has loaded and the canvas has a size, so the spinner stays
        // up for the whole wait.
        generator.onOrientationChanged(context, selectedItem)
        // Clears the flag in a coroutine of the caller's scope and waits for it before the effect
        // ends; an effect cancelled by a newer orientation never gets here, but the new run sets
        // the flag again anyway.
        scope.launch { loading = false }.join()
    }

    if (loading) {
        CircularProgressIndicator(modifier = Modifier.size(42.dp).align(Alignment.TopCenter))
    }

    // Drawn in list order, so the template, which placeTemplate puts at index 0, lies beneath
    // every other layer.
    for (element in canvasState.elements) {
        // Elements cannot be edited while drawing mode is on, and the selected look is matched by
        // id.
        DrawBox(
            layer = element,
            isSelected = selectedItem?.id == element.id,
            editable = !canvasState.drawingMode.value,
            density = generator.resolve(density),
            onMoveEnd = CommitMoveAction(canvasState),
            onResize = CommitTransformAction(canvasState),
            onTap = SelectElementAction(element, canvasState),
            onDelete = RemoveItemAction(canvasState)
        )
    }
    // Drawn after the elements, so the brush layer and indicator sit above them.
    BrushLayer(
        modifier = Modifier
            .fillMaxWidth(),
        canvasState = canvasState,
    )
    SelectionIndicator(
        modifier = Modifier.align(Alignment.BottomCenter),
        item = selectedItem
    )
}
