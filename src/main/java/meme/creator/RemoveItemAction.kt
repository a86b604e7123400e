package meme.creator

import app.meme.draw.CanvasState

internal class RemoveItemAction(private val items: CanvasState) : (String) -> Unit {
    override fun invoke(id: String) {
        val index = items.elements.indexOfFirst { it.id == id }
        // Only the first element with this id is removed; -1 means none matched.
        if (index != -1) {
            items.elements.removeAt(index)
        }
        // Selection is cleared even when no element matched.
        items.clearSelection()
    }
}
