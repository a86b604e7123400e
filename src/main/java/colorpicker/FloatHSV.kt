/*
 * Holds one color as float hue, saturation, value and alpha components.
 */
package colorpicker

data class FloatHSV(
    val hue: Float,
    val saturation: Float,
    val value: Float,
    val alpha: Float
)
