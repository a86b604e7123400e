/*
 * Stores each edited string on the element; the cast throws if it isn't a TextItem.
 */
package meme.creator

import app.meme.draw.TransformableElement

internal class TextChangeHandler(
    val editorState: TransformableElement
) : (String) -> Unit {
    override fun invoke(text: String) {
        (editorState as TransformableElement.TextItem).text = text
    }
}
