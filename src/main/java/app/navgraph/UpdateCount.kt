package app.navgraph

import androidx.compose.runtime.MutableState

/**
 * Sets the preview's open count to the given value.
 */
fun updateCount(count: MutableState<Int>, value: Int) {
    count.value = value
}
