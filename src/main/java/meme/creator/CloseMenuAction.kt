/*
 * A no-argument callback that passes visibleState and false to setFlag on each call.
 */
package meme.creator

import androidx.compose.runtime.MutableState
import app.imageurl.setFlag

internal class CloseMenuAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlag(visibleState, false)
    }
}
