package app.meme

import androidx.compose.runtime.MutableState

class SetFalseAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Passes false to setDialogVisible for the held visibility state.
     */
    override fun invoke() {
        setDialogVisible(visible, false)

    }
}
