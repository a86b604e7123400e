package meme.creator

import app.meme.draw.TransformableElement

internal class TextChangeHandler2(
    val editorState: TransformableElement
) : (String) -> Unit {
    /**
     * editorState must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(str: String) {
        (editorState as TransformableElement.TextItem).text = str
    }
}
