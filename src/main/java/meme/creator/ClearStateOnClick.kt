/*
 * Click callback that passes its flag state and false to setFlag.
 */
package meme.creator

import androidx.compose.runtime.MutableState
import app.imageurl.setFlag

internal class ClearStateOnClick(val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setFlag(flagState, false)
    }
}
