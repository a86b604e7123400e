/*
 * Serves as a callback that takes a bitmap and a tint flag. It adds the bitmap to the canvas as a
 * new, selected image element and then closes the bottom sheet. The canvas state, tint colour,
 * scope and sheet state are all fixed when it is constructed.
 */
package meme.creator

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntSize
import androidx.compose.material.ModalBottomSheetState
import app.meme.draw.CanvasState
import app.meme.draw.TransformableElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddStickerAction(
    val state: CanvasState,
    val tintColor: Color,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
)  : (ImageBitmap, Boolean) -> Unit {

    

    /**
     * The new image takes its size from the bitmap, so 800x600 gives IntSize(800, 600), placed at
     * (100, 200).
     */
    override fun invoke(bitmap: ImageBitmap, tinted: Boolean) {

                // The element starts with no flip and no rotation. With select set, it becomes the
                // current selection as soon as it is added.
                state.putElement(
                    transformable = TransformableElement.ImageElement(
                        image = bitmap,
                        tint = if (tinted) tintColor else Color.White,
                        flippedX = false,
                        flippedY = false,
                        size = IntSize(bitmap.width, bitmap.height),
                        width = 1f,
                        rotation = 0f,
                        position = Offset(100f, 200f),

                    ),
                    select = true
                )
                // Runs in scope so invoke returns without waiting on hide().
                scope.launch {
                    // hide is a suspend call, so it cannot be called directly from invoke.
                    sheetState.hide()
                }
    }
}
