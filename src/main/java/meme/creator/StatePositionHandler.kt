package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.TransformableElement

/**
 * Callback that stores a picked color in the element's tint.
 */
class StatePositionHandler(private val state: TransformableElement) : (Color) -> Unit {
    /**
     * Throws ClassCastException unless the element is an ImageElement.
     */
    override fun invoke(dest: Color) {
        (state as TransformableElement.ImageElement).tint = dest
    }
}
