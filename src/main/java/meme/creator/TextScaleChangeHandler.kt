/*
 * Writes each received scale onto a text element; any other element fails the cast.
 */
package meme.creator

import app.meme.draw.TransformableElement

internal class TextScaleChangeHandler(private val element: TransformableElement) : (Float) -> Unit {
    override fun invoke(scale: Float) {
        (element as TransformableElement.TextItem).scale = scale
    }
}
