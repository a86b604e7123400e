package meme.creator

import app.meme.draw.CanvasState

internal class TextChangeHandler(private val editor: CanvasState) : (String) -> Unit {
    /**
     * Each call overwrites selectedId with the given string, including an empty one.
     */
    override fun invoke(txt: String) {
        editor.selectedId.value = txt
    }
}
