package app.imageurl

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class TextFieldCallback(val onValueChange: (String) -> Unit, val state: MutableState<String>) : (KeyboardActionScope) -> Unit {

    /**
     * Ignores p1 and passes on whatever state currently holds.
     */
    override fun invoke(p1: KeyboardActionScope) = onValueChange(state.value)
}
