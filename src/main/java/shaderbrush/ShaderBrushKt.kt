package shaderbrush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import brush.BrushSpec

/**
 * Non-solid specs yield null; a solid spec prefers its shader over its color.
 */
fun BrushSpec.createBrush(): Brush? {
    return when {
        isSolid -> {
            shader?.let(::ShaderBrush)
                ?: SolidColor(Color(color))
        }

        else -> null
    }
}
