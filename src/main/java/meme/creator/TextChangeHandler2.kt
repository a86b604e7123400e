package meme.creator

import meme.model.EditorElement

private class TextChangeHandler2(
    val editorState: EditorElement
) : (String) -> Unit {
    /**
     * editorState must be a TextItem, or the cast throws ClassCastException.
     */
    override fun invoke(str: String) {
        (editorState as EditorElement.TextItem).text.value = str
    }
}
