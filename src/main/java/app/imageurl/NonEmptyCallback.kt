/*
 * Wraps a text state as a callback that passes on its current text only when it is non-empty.
 */
package app.imageurl

import androidx.compose.runtime.MutableState

class NonEmptyCallback(val onValueChange: (String) -> Unit, val state: MutableState<String>) : () -> Unit {

    override fun invoke() {
        if (state.value.isNotEmpty())
            onValueChange(state.value)
    }
}
