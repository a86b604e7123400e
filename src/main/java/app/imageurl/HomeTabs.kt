/*
 * Shows a horizontally scrolling row of tabs above a horizontal pager, with one tab and one page
 * for each TemplateSourceTab value. Both parts share one PagerState. The tab row reads the state's
 * current page to mark the selected tab, and a tab click animates the pager to that tab's index.
 * Each pager page looks up its tab and calls the matching content lambda. Callers should create
 * the state with rememberHomePagerState, so that the page count equals the number of tabs.
 */
package app.imageurl

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Enum order fixes both the tab order and the page index, so page i always belongs to tabs[i].
 */
private val tabs = TemplateSourceTab.values()

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeTabsContent(
        pagerState: PagerState,
        defaultContent: @Composable () -> Unit,
        redditContent: @Composable () -> Unit,
        tenorGifContent: @Composable () -> Unit,

        ) {

    // animateScrollToPage suspends, so tab clicks launch it in this composition-bound scope rather
    // than calling it directly.
    val coroutineScope = rememberCoroutineScope()

    Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
    ) {
        // Rounding only the bottom corners at 50 percent makes the tab bar's lower edge fully
        // curved while it stays flush with the top.
        Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(bottomStartPercent = 50, bottomEndPercent = 50),
                color = MaterialTheme.colors.surface,
                elevation = AppBarDefaults.TopAppBarElevation,

                ) {
            // Horizontal scrolling keeps every tab reachable when the labels are wider than the
            // screen.
            Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // Together with the 8dp spacing, this spacer gives a 12dp inset before the first
                // tab, and the matching one gives the same after the last tab.
                Spacer(modifier = Modifier.width(4.dp))
                // The current page indexes tabs directly, so the pager state must have exactly
                // tabs.size pages.
                tabs.forEachIndexed { index, tab ->
                    TabItem(
                            selected = (tab == tabs[pagerState.currentPage]),
                            label = stringResource(tab.titleRes),
                            onClick = {
                                coroutineScope.launch {
                                    // Runs inside the launched coroutine, so the click handler
                                    // returns before the animation ends.
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
        }

        // Each page index is mapped back to its enum tab to choose which caller-supplied content
        // to compose.
        HorizontalPager(state = pagerState) { page ->
            when (tabs[page]) {
                TemplateSourceTab.Default -> defaultContent();
                TemplateSourceTab.Reddit -> redditContent();
                TemplateSourceTab.TenorGif -> tenorGifContent();
            }
        }
    }

}

@Composable
private fun TabItem(
        selected: Boolean,
        label: String,
        onClick: () -> Unit
) {
    ClickableSurface(
            selected = selected,
            modifier = Modifier,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            onClick = onClick
    ) {
        Text(text = label, style = MaterialTheme.typography.button)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun rememberHomePagerState(): PagerState {
    // Using tabs.size as the page count keeps every page index valid for tabs.
    return rememberPagerState(pageCount = tabs.size)
}
