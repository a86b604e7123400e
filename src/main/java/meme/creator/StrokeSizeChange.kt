package meme.creator

import app.meme.draw.TextElement

internal class StrokeSizeChange(private val element: TextElement) : (Float) -> Unit {
    /**
     * The element must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(v: Float) {
        (element as TextElement.TextItem).scale = v
    }
}
