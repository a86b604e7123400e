package app.imageurl

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class TextFieldCallback(val onValueChange: (String) -> Unit, val state: MutableState<String>) : (KeyboardActionScope) -> Unit {

    /**
     * Ignores scope and passes on whatever state currently holds.
     */
    override fun invoke(scope: KeyboardActionScope) = onValueChange(state.value)
}
