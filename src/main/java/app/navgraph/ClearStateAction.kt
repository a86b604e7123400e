package app.navgraph

import androidx.compose.runtime.MutableState
import app.ads.TemplateState

// Runs the given action, then closes the preview.
class ClearStateAction(
    private val onDismiss: () -> Unit,
    private val previewState: MutableState<TemplateState?>,
) : () -> Unit {
    /**
     * State is cleared only after onDismiss returns; if it throws, the preview stays open.
     */
    override fun invoke() {
        onDismiss()
        previewState.value = null
    }
}
