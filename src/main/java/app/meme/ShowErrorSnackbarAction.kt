package app.meme

import androidx.compose.runtime.MutableState

/**
 * Always sets the flag true, so it can show the error but never hide it.
 */
internal class ShowErrorSnackbarAction(private val dialogState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        dialogState.value = true
    }
}
