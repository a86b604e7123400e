package meme.creator

import androidx.compose.runtime.MutableState

/**
 * Closes the font menu by setting visibleState to false.
 */
private class DismissSheetAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFontMenuExpanded(visibleState, false)
    }
}
