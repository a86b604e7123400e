package meme.creator

import app.meme.draw.TextElement

internal class TextChangeHandler2(
    val editorState: TextElement
) : (String) -> Unit {
    /**
     * editorState must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(str: String) {
        (editorState as TextElement.TextItem).text = str
    }
}
