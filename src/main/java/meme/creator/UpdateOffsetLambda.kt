package meme.creator

import androidx.compose.ui.graphics.Color
import draw.CanvasOffsetState

class UpdateOffsetLambda (
    val state: CanvasOffsetState,
) : (Color) -> Unit {



    /**
     * Each call replaces the previous color in state.offset.
     */
    override fun invoke(it: Color) {
        state.offset.value = it
        
    }
}
