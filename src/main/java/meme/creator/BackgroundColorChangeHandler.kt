package meme.creator

import androidx.compose.ui.graphics.Color
import app.meme.draw.MemeGenerator

class BackgroundColorChangeHandler (
    val generator: MemeGenerator,
) : (Color) -> Unit {



    /**
     * Each call replaces the previous color in generator.backgroundColor.
     */
    override fun invoke(color: Color) {
        generator.backgroundColor.value = color
        
    }
}
