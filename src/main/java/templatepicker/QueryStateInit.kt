/*
 * Supplies a new, empty text state each time it is called.
 */
package templatepicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val QueryStateInit: () -> MutableState<String> = { mutableStateOf("") }
