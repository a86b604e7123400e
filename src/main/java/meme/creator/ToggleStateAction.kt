package meme.creator

import app.meme.draw.TextElement

internal class ToggleStateAction(private val element: TextElement) : () -> Unit {
    override fun invoke() {
        // Smart-cast to GradientElement; any other element type throws ClassCastException here.
        element as TextElement.GradientElement
        val newState = !element.flippedX
        element.flippedX = newState
    }
}
