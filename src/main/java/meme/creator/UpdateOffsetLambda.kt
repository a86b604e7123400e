package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.MemeGenerator

class UpdateOffsetLambda (
    val state: MemeGenerator,
) : (Color) -> Unit {



    /**
     * Each call replaces the previous color in state.backgroundColor.
     */
    override fun invoke(it: Color) {
        state.backgroundColor.value = it
        
    }
}
