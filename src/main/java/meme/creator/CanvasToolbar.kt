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
 * The canvas toolbar: background colour (onOffsetChange), add text (onDismiss), add sticker
 * (onSave) and draw (onReset).
 */
@Composable
fun CanvasToolbar(
    color: Color,
    onOffsetChange: (Color) -> Unit,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    onReset: () -> Unit
) {
    var showPicker by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = { showPicker = true }, content = DrawToolbarActions.backgroundColorButton)
        IconButton(onClick = onDismiss, content = DrawToolbarActions.addTextButton)
        IconButton(onClick = onSave, content = DrawToolbarActions.addStickerButton)
        IconButton(onClick = onReset, content = DrawToolbarActions.brushButton)
    }
    if (showPicker) {
        ColorPicker(
            title = stringResource(R.string.background_color),
            color = color,
            onColorChange = onOffsetChange,
            onDismissRequest = { showPicker = false }
        )
    }
}

/**
 * The brush layer over the elements: in drawing mode each drag adds a stroke with the current
 * brush; the last point is added by finishStroke.
 */
@Composable
fun CanvasToolbar(modifier: Modifier, element: CanvasState) {
    if (!element.drawingMode.value) return
    Box(
        modifier
            .fillMaxSize()
            .pointerInput(element) {
                detectDragGestures(
                    onDragStart = { start ->
                        element.positionX = start.x
                        element.positionY = start.y
                        element.dirty = true
                        element.elements.add(
                            BrushPath(element.brush.value, Path().apply { moveTo(start.x, start.y) }, 0, UUID.randomUUID().toString())
                        )
                    },
                    onDragEnd = { element.finishStroke() },
                    onDragCancel = { element.finishStroke() }
                ) { change, _ ->
                    change.consume()
                    val last = element.getBrushPaths().last()
                    val x = change.position.x
                    val y = change.position.y
                    last.path.quadraticTo(
                        element.positionX, element.positionY,
                        (element.positionX + x) / 2f, (element.positionY + y) / 2f
                    )
                    element.positionX = x
                    element.positionY = y
                    element.replacePath(last)
                }
            }
    )
}

/**
 * A hint on how to edit the selected element.
 */
@Composable
fun SelectionIndicator(modifier: Modifier, item: TransformableElement?) {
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
        val rect = editor.cropRect { it.toPx() }
        drawRect(
            Color.Gray,
            Offset(rect.left.toFloat(), rect.top.toFloat()),
            androidx.compose.ui.geometry.Size(rect.width().toFloat(), rect.height().toFloat()),
            style = Stroke(1f)
        )
    }
}
