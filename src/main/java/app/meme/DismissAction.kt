/*
 * Runs the confirm callback first, then hides the dialog by setting its visible state to false.
 */
package app.meme

import androidx.compose.runtime.MutableState
import app.imageurl.setFlag

class DismissAction(
    private val onConfirm: () -> Unit,
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        setFlag(visible, false)
    }
}
