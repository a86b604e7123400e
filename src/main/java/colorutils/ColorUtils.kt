package colorutils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import colorpicker.FloatHSL
import colorpicker.FloatHSV

/**
 * Conversions between Color and the colour picker's HSV and HSL forms; hue is in degrees, the
 * other parts and alpha in 0..1.
 */
fun FloatHSV.toColor(): Color =
    Color(android.graphics.Color.HSVToColor(floatArrayOf(hue, saturation, value))).copy(alpha = alpha)

fun Color.toFloatHSV(): FloatHSV {
    val hsv = FloatArray(3)
    android.graphics.Color.colorToHSV(toArgb(), hsv)
    return FloatHSV(hsv[0], hsv[1], hsv[2], alpha)
}

fun FloatHSL.toColor(): Color =
    Color(ColorUtils.HSLToColor(floatArrayOf(hue, saturation, lightness))).copy(alpha = alpha)

fun Color.toFloatHSL(): FloatHSL {
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(toArgb(), hsl)
    return FloatHSL(hsl[0], hsl[1], hsl[2], alpha)
}

/** Keeps the hue, so a grey keeps the hue the slider shows. */
fun FloatHSV.toHSL(): FloatHSL {
    val l = value * (1f - saturation / 2f)
    val s = if (l <= 0f || l >= 1f) 0f else (value - l) / minOf(l, 1f - l)
    return FloatHSL(hue, s, l, alpha)
}

fun FloatHSL.toHSV(): FloatHSV {
    val v = lightness + saturation * minOf(lightness, 1f - lightness)
    val s = if (v <= 0f) 0f else 2f * (1f - lightness / v)
    return FloatHSV(hue, s, v, alpha)
}
