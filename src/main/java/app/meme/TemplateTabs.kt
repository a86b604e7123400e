/*
 * Lays out three template tabs (default, Reddit and Tenor GIF) inside a pager, each backed by its
 * own view model. Every tab passes its view model's state through ResultContent, which chooses
 * between the tab's data, loading and error composables. Template selection from any tab goes to
 * the single onTemplateSelected callback. Reddit and GIF action clicks both go to onSaveToStorage.
 */
package app.meme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.di.ResultState
import app.imageurl.HomeTabsContent
import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * Composables for displaying different types of templates over tabs.
 */

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TemplateTabs(
    pagerState: PagerState,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSaveToStorage: (MemeTemplate) -> Unit
) {
    HomeTabsContent(
        pagerState = pagerState,
        defaultContent = {
            DefaultTemplates(
                viewModel = defaultTemplatesViewModel,
                onTemplateSelected = onTemplateSelected
            )
        },
        redditContent = {
            RedditTemplates(
                viewModel = redditTemplatesViewModel,
                onTemplateSelected = onTemplateSelected,
                onRedditClick = onSaveToStorage
            )
        },
        tenorGifContent = {
            TenorGifTemplates(
                viewModel = tenorGifTemplatesViewModel,
                onTemplateSelected = onTemplateSelected,
                onGifClick = onSaveToStorage
            )
        }
    )
}

/**
 * Helper that picks the content to show for a template state.
 *
 * @param state The ResultState to render.
 * @param loading Composable to show when loading.
 * @param error Composable to show on error.
 * @param cached Composable to show the data content.
 */
@Composable
fun <T : List<*>> ResultContent(
    state: ResultState<T>,
    loading: @Composable () -> Unit,
    error: @Composable () -> Unit,
    cached: @Composable (T) -> Unit
) {
    // Non-empty data wins over the state type: a Loading or Error state that still carries, say,
    // three templates renders those three through cached instead of a spinner or an error.
    val data = state.data?.takeIf { it.isNotEmpty() }

    if (data != null) {
        cached(data)
    } else {
        // Reached only with null or empty data; for example, Error with an empty list shows
        // error(), while Empty or any other state draws nothing.
        when (state) {
            is ResultState.Loading -> loading()
            is ResultState.Error -> error()
            is ResultState.Empty -> Unit // Empty state results in blank content
            else -> Unit
        }
    }
}

@Composable
fun DefaultTemplates(
    viewModel: DefaultTemplatesViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit
) {
    // The state is read once here for NoInternetContent and read again below for ResultContent;
    // the loading slot is empty, so nothing shows while loading.
    val state = viewModel.state
    ResultContent(
        state = viewModel.state,
        loading = { Unit },
        error = { NoInternetContent(viewModel, state)() },
        cached = { TemplateGridMapper(onTemplateSelected, viewModel)(it) }
    )
}

@Composable
fun RedditTemplates(
    viewModel: RedditTemplatesViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onRedditClick: (MemeTemplate.Reddit) -> Unit
) {
    // Loading uses TabLoadingIndicator, and errors show the retry message that refetches Reddit
    // templates.
    val state = viewModel.templatesState
    ResultContent(
        state = state,
        loading = TabLoadingIndicator(),
        error = { RedditErrorContent(viewModel)() },
        cached = { RedditListContent(onTemplateSelected, onRedditClick)(it) }
    )
}

@Composable
fun TenorGifTemplates(
    viewModel: TenorGifTemplatesViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onGifClick: (MemeTemplate) -> Unit
) {
    // This is a delegated read of a Compose State, so a change to the view model's state
    // recomposes this function with the new value.
    val state by viewModel.state
    ResultContent(
        state = state,
        loading = TabLoadingIndicator(),
        error = InternetErrorContent(viewModel),
        cached = GifTemplateListContent(onTemplateSelected, onGifClick)
    )
}
