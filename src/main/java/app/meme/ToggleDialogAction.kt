package app.meme

import androidx.compose.runtime.MutableState

/**
 * Always sets the state to false, so invoking it can only close the dialog.
 */
internal class ToggleDialogAction(private val dialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogState.value = false
    }
}
