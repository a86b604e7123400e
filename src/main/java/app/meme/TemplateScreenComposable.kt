package app.meme

import androidx.compose.runtime.Composable
import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.DefaultTemplatesViewModel

class TemplateScreenComposable(
    private val viewModel: DefaultTemplatesViewModel,
    private val onTemplateSelected: (MemeTemplate, list: List<MemeTemplate>) -> Unit,
    private val visibility: Int
) {
    /**
     * This composable entry point hands the view model and the selection callback to
     * DefaultTemplates.
     */
    @Composable
    operator fun invoke() {
        DefaultTemplates(viewModel, onTemplateSelected)
    }
}
