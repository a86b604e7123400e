package meme.creator

import app.meme.draw.TransformableElement

internal class CropRequestAction(
    private val callback: (TransformableElement.ImageElement) -> Unit,
    private val target: TransformableElement
) : () -> Unit {
    override fun invoke() {
        // target must be an ImageElement, or the cast throws before callback runs.
        callback(target as TransformableElement.ImageElement)
    }
}
