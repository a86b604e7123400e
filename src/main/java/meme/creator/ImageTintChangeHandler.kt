package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.TransformableElement

/**
 * Callback that stores a picked color in the element's tint.
 */
class ImageTintChangeHandler(private val state: TransformableElement) : (Color) -> Unit {
    /**
     * Throws ClassCastException unless the element is an ImageElement.
     */
    override fun invoke(tint: Color) {
        (state as TransformableElement.ImageElement).tint = tint
    }
}
