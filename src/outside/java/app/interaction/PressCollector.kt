/*
 * Keeps started presses in a shared list and removes each one when its cancel or release arrives.
 * The pressed state is true while any press remains in the list.
 */
package app.interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class PressCollector(
    private val list: MutableList<Interaction>,
    private val isPressed: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressStart -> list += value
            is PressCancel -> list -= value.press
            is PressRelease -> list -= value.press
        }
        isPressed.value = list.isNotEmpty()
    }
}
