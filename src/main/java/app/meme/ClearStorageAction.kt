/*
 * Deletes each stored template through the view model, then reloads so the screen reflects the
 * emptied storage.
 */
package app.meme

import android.content.Context
import com.sytavik.viewmodel.StorageViewModel

class ClearStorageAction(
    private val viewModel: StorageViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // A null storedTemplates list counts as empty, so nothing is deleted.
        val templates = viewModel.storedTemplates ?: emptyList()
        for (template in templates) {
            viewModel.deleteTemplate(context, template)
        }
        viewModel.loadTemplates(context)
    }
}
