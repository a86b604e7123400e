/*
 * Holds one color as float hue, saturation, lightness and alpha components.
 */
package colorpicker

data class FloatHSL(
    val hue: Float,
    val saturation: Float,
    val lightness: Float,
    val alpha: Float
)
