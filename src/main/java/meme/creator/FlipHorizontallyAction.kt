package meme.creator

import app.meme.draw.TransformableElement

internal class FlipHorizontallyAction(private val element: TransformableElement) : () -> Unit {
    override fun invoke() {
        // Smart-cast to ImageElement; any other element type throws ClassCastException here.
        element as TransformableElement.ImageElement
        element.flippedX = !element.flippedX
    }
}
