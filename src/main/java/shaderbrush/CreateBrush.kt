package shaderbrush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import brush.BrushSpec

/**
 * A solid spec yields its color; any other spec yields its shader, or null without one.
 */
fun BrushSpec.createBrush(): Brush? {
    return when {
        isSolid -> {
            SolidColor(Color(color))
        }

        else -> shader?.let(::ShaderBrush)
    }
}
