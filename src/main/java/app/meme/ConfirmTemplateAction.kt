/*
 * Binds a template and its list to a two-argument callback, forwarding both unchanged when
 * invoked.
 */
package app.meme

import com.sytavik.model.MemeTemplate

internal class ConfirmTemplateAction(
    private val onConfirm: (MemeTemplate, List<MemeTemplate>) -> Unit,
    private val template: MemeTemplate,
    private val templates: List<MemeTemplate>
) : () -> Unit {
    override fun invoke() {
        onConfirm(template, templates)
    }
}
