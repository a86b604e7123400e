package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.TextElement

internal class ShadowOffsetChange(private val element: TextElement) : (Color) -> Unit {
    /**
     * The element must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(ct: Color) {
        (element as TextElement.TextItem).shadowColor = ct
    }
}
