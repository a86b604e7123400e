package app.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Returns a state that is true while this source has any focus interaction that was not yet
 * ended by a matching unfocus.
 */
@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    // Remembered once, so the same State object is returned across recompositions.
    val isFocused = remember { mutableStateOf(false) }
    // A new source cancels the old collection and starts a fresh list. The state keeps its last
    // value until new events arrive.
    LaunchedEffect(this) {
        val list = mutableListOf<Interaction>()
        interactions.collect(FocusCollector(list, isFocused))
    }
    return isFocused
}
