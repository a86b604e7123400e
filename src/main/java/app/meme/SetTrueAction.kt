package app.meme

import androidx.compose.runtime.MutableState
import app.imageurl.setFlag

class SetTrueAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Passes true to setFlag for the held visibility state.
     */
    override fun invoke() {
        setFlag(visible, true)
    }
}
