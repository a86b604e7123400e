/*
 * Builds the canvas editing controls: a four-button toolbar with an on-demand background colour
 * picker, a brush layer that turns drags into smoothed strokes, a hint shown while an element is
 * selected, and a draw callback that outlines the export area. BrushLayer writes into the shared
 * CanvasState during each drag: positionX/positionY hold the previous touch point, dirty is set, a
 * new BrushPath is appended and then extended, and finishStroke ends it. Strokes are collected
 * only while drawingMode is true.
 */
package meme.creator

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.meme.draw.BrushPath
import app.meme.draw.CanvasState
import app.meme.draw.MemeGenerator
import app.meme.draw.TransformableElement
import colorpicker.ColorPicker
import com.sytavik.pro.R
import java.util.UUID

/**
 * The canvas toolbar: background colour (onBackgroundColorChange), add text (onAddText), add sticker
 * (onAddSticker) and draw (onDraw).
 */
@Composable
fun CanvasToolbar(
    color: Color,
    onBackgroundColorChange: (Color) -> Unit,
    onAddText: () -> Unit,
    onAddSticker: () -> Unit,
    onDraw: () -> Unit
) {
    // Remembered locally, so the picker is closed again whenever the toolbar leaves composition.
    var showPicker by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only this button is handled here. The other three pass the caller's callbacks straight
        // through.
        IconButton(onClick = { showPicker = true }, content = CanvasToolbarIcons.backgroundColorButton)
        IconButton(onClick = onAddText, content = CanvasToolbarIcons.addTextButton)
        IconButton(onClick = onAddSticker, content = CanvasToolbarIcons.addStickerButton)
        IconButton(onClick = onDraw, content = CanvasToolbarIcons.brushButton)
    }
    // Every colour change goes straight to onBackgroundColorChange. Only dismissing clears the
    // flag.
    if (showPicker) {
        ColorPicker(
            title = stringResource(R.string.background_color),
            color = color,
            onColorChange = onBackgroundColorChange,
            onDismissRequest = { showPicker = false }
        )
    }
}

/**
 * The brush layer over the elements: in drawing mode each drag adds a stroke with the current
 * brush; the last point is added by finishStroke.
 */
@Composable
fun BrushLayer(modifier: Modifier, canvasState: CanvasState) {
    // Outside drawing mode the Box is not composed at all, so taps and drags reach the element
    // boxes below.
    if (!canvasState.drawingMode.value) return
    Box(
        modifier
            .fillMaxSize()
            .pointerInput(canvasState) {
                // Keyed on canvasState, so the detector restarts only when a different state
                // object is passed in.
                detectDragGestures(
                    onDragStart = { start ->
                        canvasState.positionX = start.x
                        canvasState.positionY = start.y
                        canvasState.dirty = true
                        canvasState.elements.add(
                            BrushPath(canvasState.brush.value, Path().apply { moveTo(start.x, start.y) }, 0, UUID.randomUUID().toString())
                        )
                    },
                    onDragEnd = { canvasState.finishStroke() },
                    onDragCancel = { canvasState.finishStroke() }
                ) { change, _ ->
                    change.consume()
                    // Relies on onDragStart having just appended this stroke as the last brush
                    // path. With no brush path, last() throws.
                    val last = canvasState.getBrushPaths().last()
                    val x = change.position.x
                    val y = change.position.y
                    // The previous point is the control point and the curve ends halfway to the
                    // new point, which smooths corners. Example: previous (10,10), touch (30,20)
                    // gives a curve controlled by (10,10) that ends at (20,15).
                    last.path.quadraticTo(
                        canvasState.positionX, canvasState.positionY,
                        (canvasState.positionX + x) / 2f, (canvasState.positionY + y) / 2f
                    )
                    // The current touch becomes the control point for the next segment.
                    canvasState.positionX = x
                    canvasState.positionY = y
                    // The Path was changed in place, so it is handed back to canvasState
                    // afterwards.
                    canvasState.replacePath(last)
                }
            }
    )
}

/**
 * A hint on how to edit the selected element.
 */
@Composable
fun SelectionIndicator(modifier: Modifier, item: TransformableElement?) {
    // With nothing selected no Text is composed, so the hint takes no space.
    if (item == null) return
    Text(
        stringResource(R.string.selection_hint),
        modifier.padding(8.dp),
        style = MaterialTheme.typography.caption
    )
}

/**
 * Behind the elements: a thin frame around the part of the canvas that Done exports.
 */
fun CanvasDrawer(editor: MemeGenerator): DrawScope.() -> Unit = {
    if (editor.template() != null) {
        // Inside the DrawScope, it.toPx() uses the draw scope's density. The integer Rect edges
        // are turned into floats, and Stroke(1f) draws a one-pixel outline, not a fill.
        val rect = editor.cropRect { it.toPx() }
        drawRect(
            Color.Gray,
            Offset(rect.left.toFloat(), rect.top.toFloat()),
            androidx.compose.ui.geometry.Size(rect.width().toFloat(), rect.height().toFloat()),
            style = Stroke(1f)
        )
    }
}
