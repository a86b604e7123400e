package app.meme

import androidx.compose.runtime.MutableState
import app.imageurl.setFlag

class SetFalseAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Passes false to setFlag for the held visibility state.
     */
    override fun invoke() {
        setFlag(visible, false)

    }
}
