/*
 * Binds one template to an action callback so it can be invoked later without arguments.
 */
package app.meme

import com.sytavik.model.MemeTemplate

class ActionClickAction(
    private val onActionClick: (MemeTemplate) -> Unit,
    private val template: MemeTemplate
) : () -> Unit {
    override fun invoke() {
        onActionClick(template)
    }
}
