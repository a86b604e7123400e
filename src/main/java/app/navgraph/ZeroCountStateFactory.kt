/*
 * Supplies a new Int state starting at 0, as the rememberSaveable initializer.
 */
package app.navgraph

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ZeroCountStateFactory : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
