package app.meme

import androidx.compose.runtime.MutableState
import app.imageurl.setDialogVisible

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
