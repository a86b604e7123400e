/*
 * Binds one template to an item-click callback, passing it through unchanged on invoke.
 */
package app.meme

import com.sytavik.model.MemeTemplate

internal class TemplateItemClickAction(
    private val onItemClick: (MemeTemplate) -> Unit,
    private val template: MemeTemplate
) : () -> Unit {
    override fun invoke() {
        onItemClick(template)
    }
}
