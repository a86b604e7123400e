package templatepicker

import androidx.compose.runtime.Composable
import app.di.ResultState
import app.imageurl.PageTitle
import app.imageurl.RetryMessage
import app.meme.GifTemplateListContent
import app.meme.RedditListContent
import app.meme.ResultContent
import app.meme.TabLoadingIndicator
import app.meme.TemplateComposables.showTemplateGrid
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.model.reddit.RedditResponse
import com.sytavik.model.tenor.TenorGifTemplate
import com.sytavik.pro.R
import com.sytavik.viewmodel.DefaultTemplatesViewModel

/**
 * Curated templates whose name matches the query; their action toggles the favourite.
 */
@Composable
fun DefaultSearchResults(
    templates: List<Template>,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    viewModel: DefaultTemplatesViewModel
) {
    if (templates.isEmpty()) PageTitle(titleId = R.string.no_results)
    else showTemplateGrid(templates.map { MemeTemplate.Default(it) }, onTemplateSelected, FavoriteToggleHandler(viewModel))
}

/**
 * Reddit posts whose title matches the query; their action saves the image to storage.
 */
@Composable
fun RedditSearchResults(
    templates: List<RedditResponse.Template>?,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSaveToStorage: (MemeTemplate) -> Unit
) {
    if (templates.isNullOrEmpty()) PageTitle(titleId = R.string.no_results)
    else RedditListContent(onTemplateSelected, onSaveToStorage)(templates)
}

/**
 * The Tenor search results for the query; their action saves the GIF to storage.
 */
@Composable
fun TenorGifSearchResults(
    templates: ResultState<List<TenorGifTemplate>>,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSaveToStorage: (MemeTemplate) -> Unit
) {
    ResultContent(
        state = templates,
        loading = TabLoadingIndicator(),
        error = { RetryMessage(messageId = R.string.check_internet_message, showRetryButton = false) {} },
        cached = GifTemplateListContent(onTemplateSelected, onSaveToStorage)
    )
}
