/*
 * Binds one template to a click callback and forwards it unchanged when invoked.
 */
package app.meme

import com.sytavik.model.MemeTemplate

internal class TemplateClickAction(
    private val onTemplateClick: (MemeTemplate) -> Unit,
    private val template: MemeTemplate
) : () -> Unit {
    override fun invoke() {
        onTemplateClick(template)
    }
}
