/*
 * Clears the loading flag, then calls onDismiss and then onUrlLoaded, as one no-argument function.
 */
package app.imageurl

import androidx.compose.runtime.MutableState

class HideThenSuccessAction(
    val onDismiss: () -> Unit, val onUrlLoaded: () -> Unit, val isLoading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlag(isLoading, false)
        onDismiss.invoke()
        onUrlLoaded.invoke()
    }

}
