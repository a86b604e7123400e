/*
 * Builds the meme editor's canvas screen inside the given padding. A full-size box is filled with
 * the editor's background color and writes its measured size into editor.canvasSize. It passes
 * taps to CanvasClickHandler, draws through CanvasDrawer behind its content, and then composes
 * CanvasLayers on top.
 */
package meme.creator

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import app.meme.draw.CanvasState
import app.meme.draw.MemeGenerator
import app.meme.draw.TransformableElement

/**
 * The constructor fixes every dependency, so each call to invoke renders from the same editor,
 * state and selection.
 */
class MemeCreatorContent(
    private val editor: MemeGenerator,
    private val creatorState: CanvasState,
    private val selected: TransformableElement?,
    private val context: Context,
    private val scope: CoroutineScope,
    private val density: Density,
) {
    /**
     * Being an invoke operator, an instance can be called like a composable function with the
     * scaffold's padding.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(modifier = Modifier.padding(padding)) {
            // The clickable uses no indication, so taps show no ripple, and it is disabled while
            // creatorState.drawingMode is true. The remembered interaction source stays the same
            // across recompositions.
            BoxWithConstraints(
                modifier = Modifier
                    .background(editor.backgroundColor.value)
                    .fillMaxSize()
                    .onSizeChanged { editor.canvasSize.value = it }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = !creatorState.drawingMode.value,
                        onClick = CanvasClickHandler(creatorState)
                    )
                    .drawBehind(CanvasDrawer(editor))
            ) {
                // Runs in the BoxWithConstraints scope, which gives it the measured constraints.
                CanvasLayers(creatorState, selected, editor, context, scope, density)
            }
        }
    }
}
