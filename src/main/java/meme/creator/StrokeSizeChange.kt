package meme.creator

import app.meme.draw.TransformableElement

internal class StrokeSizeChange(private val element: TransformableElement) : (Float) -> Unit {
    /**
     * The element must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(v: Float) {
        (element as TransformableElement.TextItem).scale = v
    }
}
