package app.imageurl

import a0.l0_2
import androidx.compose.runtime.MutableState

class TextFieldCallback(val onValueChange: (String) -> Unit, val state: MutableState<String>) : (l0_2) -> Unit {

    /**
     * Ignores p1 and passes on whatever state currently holds.
     */
    override fun invoke(p1: l0_2) = onValueChange(state.value)
}
