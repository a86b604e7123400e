/*
 * Hides a template by setting isHidden on the given object and storing a copy with isHidden true
 * in the repository cache.
 */
package viewmodel

import com.sytavik.model._default.Template
import com.sytavik.viewmodel.DefaultTemplatesViewModel

internal class HideTemplate(
    private val template: Template,
    private val viewModel: DefaultTemplatesViewModel
) {
    suspend operator fun invoke() {
        template.isHidden = true
        viewModel.repository.cache.update(template.copy(isHidden = true))
    }
}
