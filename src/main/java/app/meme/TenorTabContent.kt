package app.meme

import androidx.compose.runtime.Composable
import app.imageurl.RetryMessage
import app.imageurl.Spinner
import app.meme.TemplateComposables.showTemplateGrid
import com.sytavik.model.MemeTemplate
import com.sytavik.model.tenor.TenorGifTemplate
import com.sytavik.pro.R
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

/**
 * Grid of the Tenor page; a cell's action saves the GIF to storage.
 */
internal fun GifTemplateListContent(
    onSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onGifClick: (MemeTemplate) -> Unit
): @Composable (List<TenorGifTemplate>) -> Unit = { data ->
    showTemplateGrid(data.map(MemeTemplate::TenorGif), onSelected, onGifClick)
}

/**
 * Error slot of the Tenor page: the check-internet message with a retry.
 */
internal fun InternetErrorContent(viewModel: TenorGifTemplatesViewModel): @Composable () -> Unit = {
    RetryMessage(messageId = R.string.check_internet_message, onRetry = TenorRefreshAction(viewModel))
}

/**
 * Loading slot of the Reddit and Tenor pages.
 */
internal fun TabLoadingIndicator(): @Composable () -> Unit = { Spinner() }
