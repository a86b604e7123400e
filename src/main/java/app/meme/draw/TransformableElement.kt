/*
 * Defines the movable layers of the canvas, text items and images. Both keep their editable
 * properties in Compose state, so the canvas recomposes when an editor writes to them. The shared
 * base holds width and position, and each subclass adds its own properties. copy builds a new
 * instance from the current values with the same id, so the layer list, which finds layers by id,
 * can swap it in place.
 */
package app.meme.draw

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Width and position are Compose state, so writing either triggers recomposition.
 */
sealed class TransformableElement(
    id: String, width: Float, position: Offset
) : Element(id) {
    /**
     * For images, width is the factor applied to size in scaledSize.
     */
    var width by mutableStateOf(width)
    var position by mutableStateOf(position)

    /**
     * id defaults to a fresh random UUID. Pass the existing id to keep identity when rebuilding an
     * item.
     */
    class TextItem(
        text: String,
        align: TextAlign,
        shadow: ShadowStyle,
        color: Color,
        shadowColor: Color,
        font: String,
        rotation: Float,
        width: Float,
        fontSize: Float,
        position: Offset,
        scale: Float,
        id: String = UUID.randomUUID().toString()
    ) : TransformableElement(id, width, position) {
        var text by mutableStateOf(text)
        var align by mutableStateOf(align)
        var shadow by mutableStateOf(shadow)
        var color by mutableStateOf(color)
        var shadowColor by mutableStateOf(shadowColor)
        var font by mutableStateOf(font)
        var rotation by mutableStateOf(rotation)
        var fontSize by mutableStateOf(fontSize)
        var scale by mutableStateOf(scale)

        // copy reads every field's current state value, not the constructor's originals. Because
        // it creates new states, later edits to the copy do not reach this instance.
        fun copy(position: Offset = this.position) = TextItem(
            text, align, shadow, color, shadowColor, font, rotation, width, fontSize, position, scale, id
        )
    }

    /**
     * scaledSize reads width and size, so a composition that reads it also recomposes when either
     * changes.
     */
    class ImageElement(
        image: ImageBitmap,
        tint: Color,
        flippedX: Boolean,
        flippedY: Boolean,
        size: IntSize,
        width: Float,
        rotation: Float,
        position: Offset,
        id: String = UUID.randomUUID().toString()
    ) : TransformableElement(id, width, position) {
        var image by mutableStateOf(image)
        var tint by mutableStateOf(tint)
        var flippedX by mutableStateOf(flippedX)
        var flippedY by mutableStateOf(flippedY)
        /**
         * size is the bitmap's own pixel size, and MemeGenerator resets it whenever the image
         * changes. Example: size 400x300 with width 0.5 gives a scaledSize of 200x150, and
         * coerceAtLeast keeps each side at least 1 px.
         */
        var size by mutableStateOf(size)
        var rotation by mutableStateOf(rotation)


        // both dimensions are scaled by width
        val scaledSize: IntSize
            get() = IntSize(
                (this.width * this.size.width).roundToInt().coerceAtLeast(1),
                (width * this.size.height).roundToInt().coerceAtLeast(1)
            )

        /**
         * size is carried over even when a new image is passed, so a caller that passes a bitmap
         * with other dimensions must set size afterwards.
         */
        fun copy(image: ImageBitmap = this.image, position: Offset = this.position) = ImageElement(
            image, tint, flippedX, flippedY, size, width, rotation, position, id
        )
    }

}
