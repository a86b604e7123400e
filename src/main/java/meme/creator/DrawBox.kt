/*
 * Renders one canvas layer and turns gestures on it into edits of the element's mutable fields. A
 * brush path is drawn as a stroke across the whole canvas. Text and image elements sit in an
 * offset, rotated, padded Box. Drags on the box or its handles change position, rotation or width
 * in place while the gesture runs, and the commit callback is called only when the drag ends.
 * rotationOf reads each element's angle, and rotate maps a drag from the box's rotated frame onto
 * canvas axes.
 */
package meme.creator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meme.draw.BrushPath
import app.meme.draw.Element
import app.meme.draw.FontManager
import app.meme.draw.ElementBoxDefaults
import app.meme.draw.ShadowStyle
import app.meme.draw.TransformableElement
import com.sytavik.pro.R
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * One layer on the canvas, laid out as drawOnBitmap exports it. While not drawing (editable), a
 * drag moves it (then onMoveEnd commits it) and a tap selects it (onTap). The selected one shows a
 * border, a delete button (onDelete with its id), and resize and rotate handles (then onResize).
 */
@Composable
internal fun DrawBox(
    layer: Element,
    isSelected: Boolean,
    editable: Boolean,
    density: Density,
    onMoveEnd: (TransformableElement) -> Unit,
    onResize: (TransformableElement) -> Unit,
    onTap: () -> Unit,
    onDelete: (String) -> Unit,
) {
    // Brush paths ignore isSelected and editable, so they never get a border or handles.
    if (layer is BrushPath) {
        Canvas(Modifier.fillMaxSize()) {
            // The value is unused. The read makes this draw block depend on revision, so a change
            // to it can redraw the Path that was edited in place.
            layer.revision
            drawPath(
                layer.path, layer.brush.color,
                style = Stroke(layer.brush.size, cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
        }
        return
    }
    // Any other Element type draws nothing.
    val element = layer as? TransformableElement ?: return
    val rotation = rotationOf(element)
    // Only text with a ShadowFill style gets a rounded background in shadowColor. ShadowSized
    // gives a blurred text shadow instead.
    val fill = element is TransformableElement.TextItem && element.shadow is ShadowStyle.ShadowFill
    Box(
        Modifier
            .offset {
                // Only x gets startOffset. Example: position (100, 50) with startOffset 8dp at
                // density 2 is placed at (116, 50).
                IntOffset(
                    (element.position.x + ElementBoxDefaults.startOffset.toPx()).roundToInt(),
                    element.position.y.roundToInt()
                )
            }
            .graphicsLayer { rotationZ = rotation }
            .then(if (isSelected) Modifier.border(1.dp, MaterialTheme.colors.primary) else Modifier)
            .clickable(remember { MutableInteractionSource() }, null, enabled = editable, onClick = onTap)
            .pointerInput(element, editable) {
                // Keyed on editable, so turning drawing mode on restarts this block and it then
                // installs no drag detector.
                if (editable) detectDragGestures(onDragEnd = { onMoveEnd(element) }) { change, drag ->
                    change.consume()
                    // This pointerInput comes after graphicsLayer, so drag deltas arrive in the
                    // rotated frame. The angle is re-read on each event. Example at 90°: a local
                    // drag of (10,0) moves the element by (0,10).
                    element.position += rotate(drag, rotationOf(element))
                }
            }
            .then(
                if (fill) Modifier.background(
                    (element as TransformableElement.TextItem).shadowColor,
                    RoundedCornerShape(ElementBoxDefaults.cornerRadius)
                ) else Modifier
            )
    ) {
        // This is the horizontal padding that AddTextAction subtracts when it centres new text.
        Box(
            Modifier.padding(
                horizontal = ElementBoxDefaults.horizontalPadding,
                vertical = ElementBoxDefaults.verticalPadding
            )
        ) {
            when (element) {
                is TransformableElement.TextItem -> {
                    // The font is loaded again only when the font name changes.
                    val family = remember(element.font) { FontManager.loadFont(element.font) }
                    // Null for every style except ShadowSized, so those texts draw with no blur
                    // shadow.
                    val sized = element.shadow as? ShadowStyle.ShadowSized
                    Text(
                        element.text,
                        Modifier.width(with(density) { element.width.toDp() }),
                        style = TextStyle(
                            color = element.color,
                            fontSize = (element.fontSize * element.scale).sp,
                            fontFamily = family,
                            textAlign = element.align,
                            shadow = sized?.let { Shadow(element.shadowColor, blurRadius = it.radius) }
                        )
                    )
                }
                is TransformableElement.ImageElement -> {
                    // The size in pixels, converted to dp with the density passed in.
                    val size = element.scaledSize
                    Image(
                        element.image,
                        contentDescription = null,
                        modifier = Modifier
                            .size(with(density) { size.width.toDp() }, with(density) { size.height.toDp() })
                            .graphicsLayer {
                                // A scale of -1 mirrors the image about the centre of its box,
                                // while its layout size stays the same.
                                scaleX = if (element.flippedX) -1f else 1f
                                scaleY = if (element.flippedY) -1f else 1f
                            },
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(element.tint, BlendMode.Modulate)
                    )
                }
            }
        }
        // Handles appear only on the selected element, and never in drawing mode.
        if (isSelected && editable) {
            Handle(Icons.Filled.Close, stringResource(R.string.delete_element), Alignment.TopStart,
                Modifier.clickable { onDelete(element.id) })
            // Only horizontal movement rotates: half a degree per pixel, so a 40px drag right adds
            // 20°. The result is committed through onResize.
            Handle(Icons.Filled.RotateRight, stringResource(R.string.rotate), Alignment.TopEnd, Modifier.pointerInput(element) {
                detectDragGestures(onDragEnd = { onResize(element) }) { change, drag ->
                    change.consume()
                    // rotation is declared on each subclass, so each case is written out.
                    when (element) {
                        is TransformableElement.TextItem -> element.rotation += drag.x / 2f
                        is TransformableElement.ImageElement -> element.rotation += drag.x / 2f
                    }
                }
            })
            // Text width grows by the drag, with a 24px minimum. For images, width is stored as a
            // ratio to the intrinsic width, with a 0.05 minimum. Example: intrinsic 200, scaled
            // 200, drag 50 gives 1.25.
            Handle(Icons.Filled.OpenInFull, stringResource(R.string.resize), Alignment.BottomEnd, Modifier.pointerInput(element) {
                detectDragGestures(onDragEnd = { onResize(element) }) { change, drag ->
                    change.consume()
                    when (element) {
                        is TransformableElement.TextItem -> element.width = (element.width + drag.x).coerceAtLeast(24f)
                        is TransformableElement.ImageElement -> element.width =
                            ((element.scaledSize.width + drag.x) / element.size.width).coerceAtLeast(0.05f)
                    }
                }
            })
        }
    }
}

/**
 * A 20dp circle in the primary colour, pinned to one corner of the element box. The gesture
 * modifier comes last, so it receives input over the whole circle.
 */
@Composable
private fun BoxScope.Handle(icon: ImageVector, label: String, alignment: Alignment, gesture: Modifier) {
    Icon(
        icon, label,
        Modifier
            .align(alignment)
            .size(20.dp)
            .background(MaterialTheme.colors.primary, CircleShape)
            .then(gesture),
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * The when lists each subclass and has no else, which compiles only because TransformableElement
 * is sealed. A new subclass must be added here.
 */
private fun rotationOf(element: TransformableElement) = when (element) {
    is TransformableElement.TextItem -> element.rotation
    is TransformableElement.ImageElement -> element.rotation
}

/** A drag measured inside the rotated box, turned into canvas coordinates. */
private fun rotate(v: Offset, degrees: Float): Offset {
    // Converts degrees to radians, then applies the standard 2D rotation matrix.
    val r = Math.toRadians(degrees.toDouble())
    return Offset(
        (v.x * cos(r) - v.y * sin(r)).toFloat(),
        (v.x * sin(r) + v.y * cos(r)).toFloat()
    )
}
