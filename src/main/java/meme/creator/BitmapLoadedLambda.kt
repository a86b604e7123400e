package meme.creator

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntSize
import c0.z3_2
import app.meme.draw.CanvasState
import app.meme.draw.TextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BitmapLoadedLambda(
    val state: CanvasState,
    val color: Color,
    val scope: CoroutineScope,
    val snackbarHostState: z3_2,
)  : (ImageBitmap, Boolean) -> Unit {

    

    /**
     * The new image takes its size from the bitmap, so 800x600 gives IntSize(800, 600), placed at
     * (100, 200).
     */
    override fun invoke(bitmap: ImageBitmap, isLight: Boolean) {

                state.putElement(
                    element = TextElement.GradientElement(
                        imageBitmap = bitmap,
                        backgroundColor = if (isLight) color else Color.g,
                        isLight = false,
                        isLocked = false,
                        id = IntSize(bitmap.width, bitmap.height),
                        flip = 1f,
                        zIndex = 0f,
                        offset = Offset(100f, 200f),

                    ),
                    addState = true
                )
                // Runs in scope so invoke returns without waiting on j().
                scope.launch {
                    snackbarHostState.j()
                }
    }
}
