/*
 * Lays out templates as rows of a lazy list, where each row is a list the caller has already
 * split. Every cell gets an equal weight, and a short row is padded with spacers. Each tap passes
 * the tapped template together with the full templates list, not just its row. templateTitle maps
 * every variant to its caption.
 */
package app.meme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.ui.Modifier
import com.sytavik.model.MemeTemplate
import java.io.File

/**
 * Rows of the template grid: each cell opens the template with its list, and its icon runs the
 * action of its source (favourite, save to storage, delete).
 */
class TemplateListBuilder<T : MemeTemplate>(
    private val rows: List<List<T>>,
    private val cellsCount: Int,
    private val onTemplateSelected: (T, List<T>) -> Unit,
    private val templates: List<T>,
    private val onActionClick: (T) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each row becomes one lazy item, so rows are composed only as they scroll into view.
        scope.items(rows) { row ->
            Row {
                row.forEach { template ->
                    Box(Modifier.weight(1f)) {
                        // Thumbnails here differ from the preview: curated templates use thumbnail
                        // only, and Tenor uses the thumbnail GIF URL. Any template that is neither
                        // curated nor stored gets the download icon.
                        TemplateComposables.showTemplateItem(
                            title = templateTitle(template),
                            thumbnail = when (template) {
                                is MemeTemplate.Default -> template.template.thumbnail
                                is MemeTemplate.Reddit -> template.template.data?.url
                                is MemeTemplate.Storage -> File(template.template.filePath)
                                is MemeTemplate.TenorGif -> template.template.thumbnailGifUrl
                                else -> null
                            },
                            icon = when (template) {
                                is MemeTemplate.Default ->
                                    if (template.template.isFav) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
                                is MemeTemplate.Storage -> Icons.Filled.Delete
                                else -> Icons.Filled.FileDownload
                            },
                            onClick = { onTemplateSelected(template, templates) },
                            onActionClick = { onActionClick(template) }
                        )
                    }
                }
                // With cellsCount 3 and a last row of 1 template, 2 spacers are added, so that
                // cell keeps a third of the width instead of stretching.
                repeat(cellsCount - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * The caption of a template: its name or title; stored images have none.
 */
fun templateTitle(template: MemeTemplate): String = when (template) {
    is MemeTemplate.Default -> template.template.name.orEmpty()
    is MemeTemplate.Reddit -> template.template.data?.title.orEmpty()
    is MemeTemplate.Storage -> ""
    is MemeTemplate.TenorGif -> template.template.title
}
