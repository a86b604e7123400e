/*
 * Checks conversions between Compose Color, FloatHSV and FloatHSL, including round trips and the
 * grey and black edge cases. assertHsv allows half a degree on hue and 0.01 on the other channels,
 * since float conversions are not exact.
 */
package colorutils

import androidx.compose.ui.graphics.Color
import colorpicker.FloatHSL
import colorpicker.FloatHSV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorUtilsTest {
    private fun assertHsv(expected: FloatHSV, actual: FloatHSV) {
        assertEquals(expected.hue, actual.hue, 0.5f)
        assertEquals(expected.saturation, actual.saturation, 0.01f)
        assertEquals(expected.value, actual.value, 0.01f)
        assertEquals(expected.alpha, actual.alpha, 0.01f)
    }

    @Test
    fun convertsBetweenColorHsvAndHsl() {
        assertEquals(Color.Red, FloatHSV(0f, 1f, 1f, 1f).toColor())
        // Compared as strings rounded to two decimals, so small float differences in the channels
        // do not fail the check.
        assertEquals(Color(0f, 0f, 1f, 0.5f).toArgbString(), FloatHSV(240f, 1f, 1f, 0.5f).toColor().toArgbString())
        assertHsv(FloatHSV(120f, 1f, 1f, 1f), Color.Green.toFloatHSV())
        assertHsv(FloatHSV(0f, 0f, 1f, 1f), Color.White.toFloatHSV())
        // HSL of pure red, and back
        val hsl = FloatHSV(0f, 1f, 1f, 1f).toHSL()
        assertEquals(FloatHSL(0f, 1f, 0.5f, 1f), hsl)
        assertHsv(FloatHSV(0f, 1f, 1f, 1f), hsl.toHSV())
        assertEquals(Color.Red, hsl.toColor())
        // a grey keeps the hue the sliders show; black has no saturation in either form
        assertEquals(200f, FloatHSV(200f, 0f, 0.5f, 1f).toHSL().hue)
        assertEquals(FloatHSL(30f, 0f, 0f, 1f), FloatHSV(30f, 1f, 0f, 1f).toHSL())
        // HSL lightness 1 is white, so HSV value is 1 and saturation 0, with the hue kept.
        assertHsv(FloatHSV(30f, 0f, 1f, 1f), FloatHSL(30f, 1f, 1f, 1f).toHSV())
    }

    private fun Color.toArgbString() = "%.2f %.2f %.2f %.2f".format(alpha, red, green, blue)
}
