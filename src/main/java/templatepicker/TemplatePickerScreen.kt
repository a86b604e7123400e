/*
 * Shows a search screen with a single-line text field in the top bar and, below it, three pages of
 * results for the same query: default templates, Reddit templates and Tenor GIFs. The query lives
 * in saveable state. Each change to the query builds new default and Tenor flows and refilters the
 * current Reddit snapshot. Results appear only while the query holds a non-space character. The
 * select and save callbacks pass straight through to the result pages, and the back icon calls
 * onNavigateUp.
 */
package templatepicker

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import app.di.ResultState
import com.google.accompanist.pager.ExperimentalPagerApi
import app.imageurl.HomeTabsContent
import app.imageurl.rememberHomePagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TemplatePickerScreen(
        defaultTemplatesViewModel: DefaultTemplatesViewModel,
        redditTemplatesViewModel: RedditTemplatesViewModel,
        tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
        onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
        onSaveToStorage: (MemeTemplate) -> Unit,
        onNavigateUp: () -> Unit
) {
    val pagerState = rememberHomePagerState()
    // rememberSaveable with this init lambda keeps the typed query across configuration changes;
    // it starts as an empty string, so at first no results are shown.
    var query by rememberSaveable(init = QueryStateInit)

    Scaffold(
            topBar = {
                TopAppBar(
                        title = {
                            Box(contentAlignment = Alignment.CenterStart) {
                                // BasicTextField has no placeholder of its own, so the Box stacks
                                // one over it; text and cursor use onSurface to match the
                                // surface-colored bar.
                                BasicTextField(
                                        value = query,
                                        onValueChange = { query = it },
                                        modifier = Modifier.fillMaxWidth(),
                                        textStyle = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.onSurface),
                                        singleLine = true,
                                        cursorBrush = SolidColor(MaterialTheme.colors.onSurface)
                                )
                                // Placeholder drawn over the field while it is empty
                                if (query.isEmpty()) {
                                    // Medium content alpha dims the placeholder so it reads as a
                                    // hint rather than as typed text.
                                    CompositionLocalProvider(
                                            LocalContentAlpha provides ContentAlpha.medium,
                                            content = SearchBarSlots.searchPlaceholder
                                    )
                                }
                            }
                        },
                        navigationIcon = {
                            IconButton(onClick = onNavigateUp, content = SearchBarSlots.backButton)
                        },
                        backgroundColor = MaterialTheme.colors.surface,
                        elevation = if (isSystemInDarkTheme()) AppBarDefaults.TopAppBarElevation else 0.dp
                )
            },
            content = { padding ->
                // Search results are recomputed whenever the query changes
                val defaultFlow = remember(query) {
                    // Trimming makes "  cat " search for "cat", but the flow is keyed on the raw
                    // query, so adding a space still builds a new flow; until it emits, the list
                    // is empty.
                    defaultTemplatesViewModel.templatesFlow(query.trim())
                }
                val defaultTemplates by defaultFlow.collectAsState(initial = emptyList())
                val redditTemplates = remember(query, redditTemplatesViewModel.templatesState) {
                    // Filters the current Reddit snapshot locally, again whenever the query or the
                    // snapshot changes; if the snapshot is null, the result stays null.
                    redditTemplatesViewModel.templatesState.data?.filter {
                        // This is a case-insensitive substring test on the title, so the query
                        // "Dog" keeps "hot dogs"; an entry with no data or no title never matches.
                        it.data?.title?.contains(query.trim(), ignoreCase = true) == true
                    }
                }
                val tenorFlow = remember(query) {
                    // As with the default flow, there is one flow per raw query; until it emits,
                    // the Tenor page receives ResultState.Loading.
                    tenorGifTemplatesViewModel.query(query.trim())
                }
                val tenorGifs by tenorFlow.collectAsState(initial = ResultState.Loading())

                Box(
                        modifier = Modifier.fillMaxSize().padding(padding),
                        contentAlignment = Alignment.TopCenter
                ) {
                    // A whitespace-only query such as "   " counts as blank, so no tabs are shown,
                    // even though the flows above were already built for it.
                    if (!query.isBlank()) {
                        // The pages are passed in the order default, Reddit, Tenor; all three get
                        // the same select callback, and only the Reddit and Tenor pages get the
                        // save callback.
                        HomeTabsContent(
                                pagerState,
                                {
                                    DefaultSearchResults(
                                            templates = defaultTemplates,
                                            onTemplateSelected = onTemplateSelected,
                                            viewModel = defaultTemplatesViewModel
                                    )
                                },
                                {
                                    // This list is null when the Reddit snapshot has no data.
                                    RedditSearchResults(
                                            templates = redditTemplates,
                                            onTemplateSelected = onTemplateSelected,
                                            onSaveToStorage = onSaveToStorage
                                    )
                                },
                                {
                                    // This page receives the ResultState wrapper rather than a
                                    // plain list, starting with Loading.
                                    TenorGifSearchResults(
                                            templates = tenorGifs,
                                            onTemplateSelected = onTemplateSelected,
                                            onSaveToStorage = onSaveToStorage
                                    )
                                }
                        )
                    }
                }
            }
    )
}
