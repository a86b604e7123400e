package app.interaction

import androidx.compose.runtime.MutableState

/**
 * Collects the press interactions of this [InteractionSource] and keeps [isPressed] true while
 * any press is still active.
 *
 * @param isPressed the [MutableState] updated on every emitted [Interaction].
 */
suspend fun InteractionSource.collectIsPressed(isPressed: MutableState<Boolean>) {
    // A fresh list per call, so each collection tracks only its own active presses.
    val pressInteractions = mutableListOf<Interaction>()
    val collector = PressCollector(pressInteractions, isPressed)
    interactions.collect(collector)
}
