/*
 * Clears the loading flag, then runs the wrapped failure callback as one function.
 */
package app.imageurl

import androidx.compose.runtime.MutableState

class HideThenFailureAction(val onFailure: () -> Unit, val isLoading: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        setFlag(isLoading, false)
        onFailure.invoke()
    }

}
