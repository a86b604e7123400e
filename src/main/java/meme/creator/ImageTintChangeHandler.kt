package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.TextElement

/**
 * Callback that stores a picked color in the element's offset.
 */
class ImageTintChangeHandler(private val state: TextElement) : (Color) -> Unit {
    /**
     * Throws ClassCastException unless the element is a GradientElement.
     */
    override fun invoke(tint: Color) {
        (state as TextElement.GradientElement).offset = tint
    }
}
