/*
 * Callback that clears the selected template and, only when given true, passes the open counter
 * and 0 to updateCount.
 */
package app.navgraph

import androidx.compose.runtime.MutableState
import app.ads.TemplateState

class ClosePreviewAction(
    private val selectedTemplate: MutableState<TemplateState?>,
    private val openCount: MutableState<Int>,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        selectedTemplate.value = null
        if (success) {
            updateCount(openCount, 0)
        }
    }
}
