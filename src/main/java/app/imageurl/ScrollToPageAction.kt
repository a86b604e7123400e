/*
 * Adapts a pager scroll to a plain () -> Unit, such as an onClick handler. Each invoke launches a
 * new coroutine in the given scope and returns without waiting for the animation.
 */
package app.imageurl

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class ScrollToPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : Function0<Unit> {
    override fun invoke() {
        scope.launch(block = {
            scrollToPage(pagerState, page)
        })
    }
}
