package meme.creator

import app.meme.draw.TextElement

internal class CropRequestAction(
    private val callback: (TextElement.GradientElement) -> Unit,
    private val target: TextElement
) : () -> Unit {
    override fun invoke() {
        // target must be a GradientElement, or the cast throws before callback runs.
        callback(target as TextElement.GradientElement)
    }
}
