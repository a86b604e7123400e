package app.meme.draw

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import j1.b1_2
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Width, height and color are Compose state, so writing any of them triggers recomposition.
 */
sealed class TextElement(
    id: String, width: Float, height: Float, color: v0.c_2
) : Element(id) {
    var width by mutableStateOf(width)
    var height by mutableStateOf(height)
    var color by mutableStateOf(color)

    /**
     * id defaults to a fresh random UUID. Pass the existing id to keep identity when rebuilding an
     * item.
     */
    class TextItem(
        text: String,
        fontId: x1.c_2,
        shadow: ShadowStyle,
        offsetX: w0.q_2,
        offsetY: w0.q_2,
        fontName: String,
        rotation: Float,
        width: Float,
        height: Float,
        color: v0.c_2,
        letterSpacing: Float,
        id: String = UUID.randomUUID().toString()
    ) : TextElement(id, width, height, color) {
        var text by mutableStateOf(text)
        var fontId by mutableStateOf(fontId)
        var shadow by mutableStateOf(shadow)
        var offsetX by mutableStateOf(offsetX)
        var offsetY by mutableStateOf(offsetY)
        var fontName by mutableStateOf(fontName)
        var rotation by mutableStateOf(rotation)
        var letterSpacing by mutableStateOf(letterSpacing)
    }

    /**
     * scaledSize reads width and size, so a composition that reads it also recomposes when either
     * changes.
     */
    class GradientElement(
        brush: w0.v_2,
        offset: w0.q_2,
        flippedX: Boolean,
        flippedY: Boolean,
        size: a2.i_2,
        width: Float,
        height: Float,
        color: v0.c_2,
        id: String = UUID.randomUUID().toString()
    ) : TextElement(id, width, height, color) {
        var brush by mutableStateOf(brush)
        var offset by mutableStateOf(offset)
        var flippedX by mutableStateOf(flippedX)
        var flippedY by mutableStateOf(flippedY)
        var size by mutableStateOf(size)


        // both dimensions are scaled by width
        val scaledSize: Long
            get() = b1_2.g(
                (this.width * a2.i_2.c(this.size.a)).roundToInt(),
                (width * a2.i_2.b(this.size.a)).roundToInt()
            )
    }

}
