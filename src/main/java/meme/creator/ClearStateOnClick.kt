package meme.creator

import androidx.compose.runtime.MutableState
import app.imageurl.setDialogVisible

/**
 * Each call sets the flag to false, so repeated clicks keep it cleared.
 */
internal class ClearStateOnClick(val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setDialogVisible(flagState, false)
    }
}
