package app.meme.draw

import android.content.Context
import android.util.TypedValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * The box around each element on the canvas (DrawBox) and in the export (drawOnBitmap): the box
 * starts startOffset right of the element's position and pads its content by the paddings.
 */
object ElementBoxDefaults {
    val horizontalPadding: Dp = 8.dp
    val verticalPadding: Dp = 4.dp
    val startOffset: Dp = 0.dp
    val cornerRadius: Dp = 8.dp
}

fun dpToPx(context: Context, dp: Dp): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.value, context.resources.displayMetrics)

/**
 * A transparent bitmap of the given size (at least 1x1).
 */
fun emptyBitmap(size: IntSize): ImageBitmap =
    ImageBitmap(size.width.coerceAtLeast(1), size.height.coerceAtLeast(1))
