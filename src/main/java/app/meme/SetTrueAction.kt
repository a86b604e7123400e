package app.meme

import androidx.compose.runtime.MutableState
import app.imageurl.setDialogVisible

class SetTrueAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Passes true to setDialogVisible for the held visibility state.
     */
    override fun invoke() {
        setDialogVisible(visible, true)
    }
}
