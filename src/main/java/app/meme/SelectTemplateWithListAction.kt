/*
 * Binds a template and its accompanying list to a selection callback, forwarding both unchanged on
 * invoke.
 */
package app.meme

import com.sytavik.model.MemeTemplate

internal class SelectTemplateWithListAction(
    private val onSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    private val template: MemeTemplate,
    private val templates: List<MemeTemplate>
) : () -> Unit {
    override fun invoke() {
        onSelected(template, templates)
    }
}
