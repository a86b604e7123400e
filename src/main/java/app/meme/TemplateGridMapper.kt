/*
 * A composable adapter that wraps each default Template in MemeTemplate.Default and shows the
 * result with TemplateComposables.showTemplateGrid. It passes the selection callback through and
 * uses a ToggleFavoriteAction built from the view model as each item's action.
 */
package app.meme

import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import androidx.compose.runtime.Composable

class TemplateGridMapper(
    private val onTemplateSelected: (template: MemeTemplate, items: List<MemeTemplate>) -> Unit,
    private val viewModel : DefaultTemplatesViewModel
) {
    @Composable
    operator fun invoke(templates: List<Template>) {
        TemplateComposables.showTemplateGrid(
            templates.map { MemeTemplate.Default(it) }, onTemplateSelected,
            ToggleFavoriteAction(viewModel)
        )
    }
}
