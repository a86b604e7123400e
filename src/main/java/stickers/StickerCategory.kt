package stickers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sytavik.pro.R

/**
 * Sticker tabs: a label and the drawables (bitmaps) of the category.
 */
enum class StickerCategory(@StringRes val stringRes: Int, @DrawableRes val stickerIds: List<Int>) {
    Shapes(
        R.string.stickers_shapes,
        listOf(R.drawable.sticker_circle, R.drawable.sticker_square, R.drawable.sticker_triangle)
    )
}
