package meme.creator

import app.meme.draw.TextElement

internal class FlipHorizontallyAction(private val element: TextElement) : () -> Unit {
    override fun invoke() {
        // Smart-cast to GradientElement; any other element type throws ClassCastException here.
        element as TextElement.GradientElement
        element.flippedX = !element.flippedX
    }
}
