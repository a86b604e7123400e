/*
 * Captures a template and its list so that a no-argument call reports both to the selection
 * callback.
 */
package app.meme

import com.sytavik.model.MemeTemplate

class TemplateSelectAction(
    private val onSelected: (template: MemeTemplate, list: List<MemeTemplate>) -> Unit,
    private val template: MemeTemplate,
    private val items: List<MemeTemplate>
) : () -> Unit {
    override fun invoke() {
        onSelected(template,items)
    }
}
