package app.meme

import androidx.compose.runtime.MutableState

/**
 * Always sets the state to false, so invoking it can only close the menu.
 */
internal class CloseMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
