/*
 * Commit callback that ignores the committed string and clears the canvas selection.
 */
package meme.creator

import app.meme.draw.CanvasState

internal class TextCommitHandler(private val editor: CanvasState) : (String) -> Unit {
    override fun invoke(_s: String) {
        editor.clearSelection()
    }
}
