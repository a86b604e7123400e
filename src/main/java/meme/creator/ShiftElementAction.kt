package meme.creator

import androidx.compose.ui.geometry.Offset
import app.meme.draw.CanvasState
import app.meme.draw.Element
import app.meme.draw.TextElement

internal class ShiftElementAction(private val target: Element, private val editor: CanvasState) : () -> Unit {
    override fun invoke() {
        // Elements that are not TextElement are left unchanged.
        if (target is TextElement) {
            // Adds 50 on each axis, so (10, 20) becomes (60, 70).
            val adjusted = target.position + Offset(50f, 50f)
            val updated: TextElement = when (target) {
                is TextElement.GradientElement -> target.copy(position = adjusted)
                is TextElement.TextItem -> target.copy(position = adjusted)
            }
            editor.putElement(updated, select = true)
        }
    }
}
