/*
 * Turns Reddit response templates into MemeTemplate.Reddit items and shows them in the shared
 * template grid. Selection is routed to onSelected and the grid's action click to onRedditClick.
 */
package app.meme

import androidx.compose.runtime.Composable
import app.meme.TemplateComposables.showTemplateGrid
import com.sytavik.model.MemeTemplate
import com.sytavik.model.reddit.RedditResponse

internal class RedditListContent(
    private val onSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    private val onRedditClick: (MemeTemplate.Reddit) -> Unit
) {
    @Composable
    operator fun invoke(data: List<RedditResponse.Template>) {
        val memeTemplates = data.map(MemeTemplate::Reddit)
        // Keyed on onRedditClick, so recompositions reuse one handler until the callback itself
        // changes.
        val redditClickWrapper = androidx.compose.runtime.remember(onRedditClick) {
            RedditItemClickHandler(onRedditClick)
        }
        showTemplateGrid(
            memeTemplates,
            onTemplateSelected = onSelected,
            onActionClick = redditClickWrapper
        )
    }
}
