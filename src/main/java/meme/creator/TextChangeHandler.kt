package meme.creator

import app.meme.draw.TextElement

internal class TextChangeHandler(
    val editorState: TextElement
) : (String) -> Unit {
    /**
     * editorState must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(text: String) {
        (editorState as TextElement.TextItem).text = text
    }
}
