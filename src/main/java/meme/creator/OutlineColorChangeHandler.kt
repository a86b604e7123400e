package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.TextElement

internal class OutlineColorChangeHandler(private val element: TextElement) : (Color) -> Unit {
    /**
     * The element must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(color: Color) {
        (element as TextElement.TextItem).shadowColor = color
    }
}
