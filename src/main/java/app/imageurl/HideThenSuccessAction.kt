package app.imageurl

import androidx.compose.runtime.MutableState

/**
 * Clears the loading flag, then dismisses, then reports success.
 */
class HideThenSuccessAction(
    val onDismiss: () -> Unit, val onUrlLoaded: () -> Unit, val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setDialogVisible(dialogVisible, false)
        onDismiss.invoke()
        onUrlLoaded.invoke()
    }

}
