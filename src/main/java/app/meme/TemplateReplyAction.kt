/*
 * Binds a template and its list to a reply callback, forwarding both unchanged when invoked.
 */
package app.meme

import com.sytavik.model.MemeTemplate

internal class TemplateReplyAction(
    private val onReply: (MemeTemplate, List<MemeTemplate>) -> Unit,
    private val template: MemeTemplate,
    private val templates: List<MemeTemplate>
) : () -> Unit {
    override fun invoke() {
        onReply(template, templates)
    }
}
