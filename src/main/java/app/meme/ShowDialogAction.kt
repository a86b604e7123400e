/*
 * A no-argument callback that passes its visibility state and true to setFlag.
 */
package app.meme

import androidx.compose.runtime.MutableState
import app.imageurl.setFlag

class ShowDialogAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setFlag(visibleState, true)
    }
}
