/*
 * Lists the color input modes: presets, RGB, HSV, HSL and hex.
 */
package colorpicker

enum class ColorMode {
    PRESETS,
    RGB,
    HSV,
    HSL,
    HEX
}
