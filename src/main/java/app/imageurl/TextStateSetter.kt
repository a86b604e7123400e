/*
 * Stores each text it receives into the wrapped state.
 */
package app.imageurl

import androidx.compose.runtime.MutableState

class TextStateSetter(val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
