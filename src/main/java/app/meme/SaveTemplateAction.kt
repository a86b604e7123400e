/*
 * Binds one template to a save callback, passing it on unchanged when invoked.
 */
package app.meme

import com.sytavik.model.MemeTemplate

internal class SaveTemplateAction(
    private val onSave: (MemeTemplate) -> Unit,
    private val template: MemeTemplate
) : () -> Unit {
    override fun invoke() {
        onSave(template)
    }
}
