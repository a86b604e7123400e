/*
 * Holds a template list and the selected template as observable Compose state.
 */
package app.ads

import androidx.compose.runtime.mutableStateOf
import com.sytavik.model.MemeTemplate

class TemplateState(
    template: MemeTemplate,
    templates: List<MemeTemplate>
) {
    val templates = templates
    val selectedTemplate = mutableStateOf(template)
}
