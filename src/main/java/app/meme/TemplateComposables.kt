/*
 * Draws a width-responsive grid of meme templates in Compose. showTemplateGrid picks a column
 * count from the width it is given, splits the list into rows and passes them to
 * TemplateListBuilder as LazyColumn content. showTemplateItem draws one square cell with a
 * separate tappable action icon. showVisibilityHint is the placeholder drawn in place of the
 * thumbnail when a cell's isFavorite flag is set.
 */
package app.meme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.sytavik.model.MemeTemplate
import com.sytavik.pro.R

object TemplateComposables {

    /**
     * Fills the width as a square and centers a 28dp white-tinted back arrow; showTemplateItem
     * draws it instead of the thumbnail when isFavorite is true.
     */
    @Composable
    fun showVisibilityHint(){
        Box(Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.Center) {
            Image(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = stringResource(R.string.preview_template_visibility_desc),
                modifier = Modifier.size(28.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }

    /**
     * The function is generic over the MemeTemplate subtype, so callbacks receive the caller's own
     * type. The full templates list also goes to TemplateListBuilder, matching the List<T> that
     * onTemplateSelected receives.
     */
    @Composable
    fun <T : MemeTemplate> showTemplateGrid(
        templates: List<T>,
        onTemplateSelected: (T, List<T>) -> Unit,
        onActionClick: (T) -> Unit,
    ) {
        // maxWidth is the width the parent allows this box, so the column count follows the
        // container rather than the physical screen.
        BoxWithConstraints(Modifier.fillMaxSize()) {
            val screenWidthDp = maxWidth
            // Number of templates per row grows with the available width
            val cellsCount = when {
                screenWidthDp < 600.dp  -> 4
                screenWidthDp < 900.dp  -> 6
                else                    -> 8
            }
            
            // At 700dp cellsCount is 6, so 14 templates become rows of 6, 6 and 2. Only the last
            // row can be short, and an empty list yields no rows.
            val rowWiseItems = templates.chunked(cellsCount)
            
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = TemplateListBuilder(rowWiseItems,cellsCount, onTemplateSelected, templates, onActionClick)
            )
        }
    }

    /**
     * isFavorite swaps the thumbnail and title for showVisibilityHint; the action icon is drawn in
     * both cases.
     */
    @Composable
    fun showTemplateItem(
        title: String,
        thumbnail: Any?,
        icon: ImageVector,
        modifier: Modifier = Modifier,
        isFavorite: Boolean = false,
        onClick: () -> Unit,
        onActionClick: () -> Unit
    ) {
        // Padding comes before background and clickable, so each cell leaves a 2dp gap around its
        // black, tappable square.
        Box(modifier
            .fillMaxSize()
            .aspectRatio(1f)
            .padding(2.dp)
            .background(Color.Black)
            .clickable { onClick() }) {
            if (isFavorite){
                showVisibilityHint()
            }else{
                // Crop fills the square by scaling the image and cutting off the overflow, and the
                // painter crossfades as the image loads.
                Image(
                    painter = rememberImagePainter(thumbnail, builder = { crossfade(true) }),
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize().align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
                // The caption strip overlays the bottom of the image and is skipped for blank
                // titles; long titles are cut to one line with an ellipsis.
                if (title.isNotBlank()) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .background(Color.Black)
                            .align(Alignment.BottomCenter)
                            .padding(4.dp)
                    ) {
                        Text(
                            title,
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            // The icon's own clickable sits inside the cell's, so a tap on it runs onActionClick
            // rather than onClick. The 4dp inner padding around the 20dp glyph makes a 28dp
            // circle, set 2dp in from the right edge.
            Icon(
                icon,
                stringResource(R.string.add_to_favorites),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.9f))
                    .clickable { onActionClick() }
                    .padding(4.dp)
                    .size(20.dp),
                tint = Color.White
            )
        }
    }
}
