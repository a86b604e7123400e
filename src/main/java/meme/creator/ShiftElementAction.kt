/*
 * Moves an element 50 units right and down by building a shifted copy, then stores that copy in
 * the canvas state as the selected element.
 */
package meme.creator

import androidx.compose.ui.geometry.Offset
import app.meme.draw.CanvasState
import app.meme.draw.Element
import app.meme.draw.TransformableElement

internal class ShiftElementAction(private val target: Element, private val editor: CanvasState) : () -> Unit {
    override fun invoke() {
        // Elements that are not TransformableElement are left unchanged.
        if (target is TransformableElement) {
            // Adds 50 on each axis, so (10, 20) becomes (60, 70).
            val adjusted = target.position + Offset(50f, 50f)
            // This when compiles without an else, so ImageElement and TextItem are the only
            // subtypes it must handle.
            val updated: TransformableElement = when (target) {
                is TransformableElement.ImageElement -> target.copy(position = adjusted)
                is TransformableElement.TextItem -> target.copy(position = adjusted)
            }
            editor.putElement(updated, select = true)
        }
    }
}
