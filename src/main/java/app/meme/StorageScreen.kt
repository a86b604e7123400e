package app.meme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.sytavik.model.MemeTemplate
import com.sytavik.pro.R
import com.sytavik.viewmodel.StorageViewModel
import app.di.ResultState
import app.imageurl.PageTitle
import app.imageurl.Spinner

@Composable
fun StorageScreen(
    viewModel: StorageViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit
) {
    val context = LocalContext.current
    val storageState = viewModel.templatesState.value
    val templates = viewModel.templatesState.value.data
    // The constant key means the load runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(null) {
        viewModel.loadTemplates(context)
    }
    if (templates.isNullOrEmpty()) {
        // The spinner shows only while Loading; any other empty state shows the empty message.
        if (storageState is ResultState.Loading) Spinner()
        else PageTitle(titleRes = R.string.storage_empty_message)
    } else {
        val storageTemplates = templates.map { MemeTemplate.Storage(it) }
        showTemplateGrid(
            items = storageTemplates,
            onTemplateSelected = onTemplateSelected,
            onFavoriteToggle = { memeTemplate ->
                viewModel.deleteTemplate(
                    context,
                    (memeTemplate as MemeTemplate.Storage).template
                )
            }
        )
    }
}
