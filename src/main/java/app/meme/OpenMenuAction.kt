package app.meme

import androidx.compose.runtime.MutableState

/**
 * Always sets the flag true, so it can open the menu but never close it.
 */
internal class OpenMenuAction(private val expanded: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
