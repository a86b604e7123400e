/*
 * Tracks open focus interactions in a shared list and sets the focused state true while any Focus
 * is still waiting for its matching Unfocus.
 */
package app.interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class FocusCollector(
    private val list: MutableList<Interaction>,
    private val isFocused: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is Focus -> list += value
            is Unfocus -> list -= value.focus
        }
        isFocused.value = list.isNotEmpty()
    }
}
