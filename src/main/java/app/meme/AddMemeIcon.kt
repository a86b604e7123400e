/*
 * Supplies the plus-sign icon for the new-meme button: AddMemeFab exposes it as a ready composable
 * slot, and AddMemeIcon draws it. The vector is built once, kept in a shared field and reused, so
 * compositions after the first skip building the path.
 */
package app.meme

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.pro.R

object AddMemeFab {
    /**
     * Wraps the icon in a lambda so it can be passed wherever a composable content parameter is
     * expected.
     */
    val content: @Composable () -> Unit = @Composable {
        AddMemeIcon()
    }
}

object AddMemeIcon {
    // The "add" icon vector is built on first use and reused afterwards
    private var cachedAddIcon: ImageVector? = null

    /**
     * Declared as invoke so callers can write AddMemeIcon() like a composable function.
     */
    @Composable
    operator fun invoke() {
        // The path traces a plus centered at (12,12): from (19,13) it outlines a horizontal bar
        // from x 5 to 19 between y 11 and 13, crossed by a vertical bar from y 5 to 19 between x
        // 11 and 13.
        val addIcon: ImageVector = cachedAddIcon ?: (ImageVector.Builder(
            name = "Filled.Add",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).addPath(
            pathData = listOf(
                PathNode.MoveTo(19.0f, 13.0f),
                PathNode.RelativeHorizontalTo(-6.0f),
                PathNode.RelativeVerticalTo(6.0f),
                PathNode.RelativeHorizontalTo(-2.0f),
                PathNode.RelativeVerticalTo(-6.0f),
                PathNode.HorizontalTo(5.0f),
                PathNode.RelativeVerticalTo(-2.0f),
                PathNode.RelativeHorizontalTo(6.0f),
                PathNode.VerticalTo(5.0f),
                PathNode.RelativeHorizontalTo(2.0f),
                PathNode.RelativeVerticalTo(6.0f),
                PathNode.RelativeHorizontalTo(6.0f),
                PathNode.RelativeVerticalTo(2.0f),
                PathNode.Close
            ),
            fill = SolidColor(Color.Black),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Companion.Butt,
            strokeLineJoin = StrokeJoin.Companion.Bevel,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.Companion.NonZero
        ).build()).also { cachedAddIcon = it }
        // Icon tints the black fill with the current content color by default; the description
        // comes from the new_meme string.
        Icon(
            imageVector = addIcon, contentDescription = stringResource(R.string.new_meme)
        )
    }
}
