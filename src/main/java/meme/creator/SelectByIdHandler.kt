/*
 * String callback that stores the given id in the canvas's selectedId state.
 */
package meme.creator

import app.meme.draw.CanvasState

internal class SelectByIdHandler(private val editor: CanvasState) : (String) -> Unit {
    override fun invoke(id: String) {
        editor.selectedId.value = id
    }
}
