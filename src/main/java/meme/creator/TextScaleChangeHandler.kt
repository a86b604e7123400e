package meme.creator

import app.meme.draw.TextElement

internal class TextScaleChangeHandler(private val element: TextElement) : (Float) -> Unit {
    /**
     * The element must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(scale: Float) {
        (element as TextElement.TextItem).scale = scale
    }
}
