/*
 * Stateless Compose editors for one color: each shows the value it is given, as a Compose Color, a
 * FloatHSV or a FloatHSL, and reports a changed copy through its callback, so the caller holds the
 * state and must pass the new value back for the display to move. The slider editors all build on
 * labeledSlider, which pairs a formatted readout with a slider tinted by a preview color. The hex
 * field parses typed text with the Android color parser, and the swatch grid offers the fixed
 * preset list.
 */
package colorpicker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colorutils.toColor
import kotlin.math.roundToInt

/**
 * List order is the order of the swatches in colorSwatchGrid.
 */
val presetColors = listOf(
    Color.White,
    Color.Black,
    Color.Red,
    Color.Yellow,
    Color.Green,
    Color.Blue,
    Color.Cyan,
    Color.LightGray,
    Color.Gray,
    Color.DarkGray,
    Color.Magenta
)
@Composable
fun hsvAlphaSlider(hsv: FloatHSV, onHSVChange: (FloatHSV) -> Unit) {
    val color = hsv.toColor()
    // The readout scales alpha to 0..255, so 0.5 shows as 128 (127.5 rounded). The thumb is tinted
    // with the full color, alpha included.
    labeledSlider("Alpha", hsv.alpha, color, 0f..1f, 0, { "${(it * 255).roundToInt()}" }) {
        onHSVChange(hsv.copy(alpha = it))
    }
}

@Composable
fun hslSliders(hsl: FloatHSL, onHSLChange: (FloatHSL) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        // The hue tint uses full saturation, mid lightness and full opacity, so the track shows
        // the bare hue whatever the other two channels are.
        labeledSlider("Hue", hsl.hue, FloatHSL(hsl.hue, 1f, 0.5f, 1f).toColor(), 0f..359f, 0, {"${it.roundToInt()}"}) {
            onHSLChange(hsl.copy(hue = it))
        }
        // Percent readout: 0.425 becomes 42.5, which roundToInt turns into 43.
        labeledSlider("Saturation", hsl.saturation, FloatHSL(hsl.hue, hsl.saturation, 0.5f, 1f).toColor(), 0f..1f, 0, {"${(it * 100).roundToInt()}"}) {
            onHSLChange(hsl.copy(saturation = it))
        }
        labeledSlider("Lightness", hsl.lightness, FloatHSL(hsl.hue, 1f, hsl.lightness, 1f).toColor(), 0f..1f, 0 ,{"${(it * 100).roundToInt()}"}) {
            onHSLChange(hsl.copy(lightness = it))
        }
    }
}


@Composable
fun hsvSliders(hsv: FloatHSV, onHSVChange: (FloatHSV) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        // Saturation and value are pinned to 1 here, so the tint is the pure hue.
        labeledSlider("Hue", hsv.hue, FloatHSV(hsv.hue, 1f, 1f, 1f).toColor(), 0f..359f, 0, {
            "${it.roundToInt()}"
        }) {
            onHSVChange(hsv.copy(hue = it))
        }
        labeledSlider("Saturation", hsv.saturation, FloatHSV(hsv.hue, hsv.saturation, 1f, 1f).toColor(), 0f..1f, 0, {
            "${(it * 100).roundToInt()}"
        }) {
            onHSVChange(hsv.copy(saturation = it))
        }
        labeledSlider("Value", hsv.value, FloatHSV(hsv.hue, 1f, hsv.value, 1f).toColor(), 0f..1f, 0, {
            "${(it * 100).roundToInt()}"
        }) {
            onHSVChange(hsv.copy(value = it))
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun colorHexField(color: Color, onColorChange: (Color) -> Unit) {
    // Keyed on color, so a new color from outside replaces the text. Each channel is truncated,
    // not rounded, and alpha is dropped: red 1.0, green 0.5, blue 0.0 gives "ff7f00".
    val hexColor: MutableState<String> = remember(color) {
        mutableStateOf("%02x%02x%02x".format((color.red * 255).toInt(), (color.green * 255).toInt(), (color.blue * 255).toInt()))
    }
    // Keyed on the hexColor holder, which is recreated when color changes, so the error flag
    // clears along with the text.
    val isError = remember(hexColor) { mutableStateOf(false) }
    // May be null when no software keyboard controller is available, hence the safe call on Done.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TextField(
            value = hexColor.value,
            onValueChange = { text ->
                hexColor.value = text
                try {
                    // parseColor takes "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for anything else. An eight-digit entry therefore
                    // carries alpha into the ARGB Int.
                    val parsedColor = Color(android.graphics.Color.parseColor("#" + hexColor.value))
                    onColorChange(parsedColor)
                    isError.value = false
                } catch (t: IllegalArgumentException) {
                    // Text that does not parse stays in the field and is flagged, and the callback
                    // is not called.
                    isError.value = true
                }
            },
            isError = isError.value,
            textStyle = MaterialTheme.typography.subtitle1,
            leadingIcon = { Text("#") },
            keyboardOptions = KeyboardOptions(autoCorrect = false, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(focusedIndicatorColor = Color(0xFF4BB543))
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun colorSwatchGrid(color: Color, onColorChange: (Color) -> Unit) {
    // Columns are at least 46dp wide, which matches a 38dp swatch plus 4dp padding on each side.
    LazyVerticalGrid(columns = GridCells.Adaptive(46.dp)) {
        items(presetColors.size) { index ->
            val swatchColor = presetColors[index]
            Box(
                Modifier
                    .padding(4.dp)
                    .size(38.dp)
                    .background(swatchColor)
                    .clickable { onColorChange(swatchColor) }
            )
        }
    }
}

@Composable
fun rgbSliders(color: Color, onColorChange: (Color) -> Unit) {
    System.out.println("Red: ${color.red}, Green: ${color.green}, Blue: ${color.blue}")
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        // The tint keeps only the red channel. copy keeps alpha and the other two channels. The
        // readout is on the 0..255 scale.
        labeledSlider("Red", color.red, Color(color.red, 0f, 0f), 0f..1f, 0, {"${(it * 255).roundToInt()}"}) { newR ->
            onColorChange(color.copy(red = newR))
        }
        labeledSlider("Green", color.green, Color(0f, color.green, 0f), 0f..1f, 0, {"${(it * 255).roundToInt()}"}) { newG ->
            onColorChange(color.copy(green = newG))
        }
        labeledSlider("Blue", color.blue, Color(0f, 0f, color.blue), 0f..1f, 0, {"${(it * 255).roundToInt()}"}) { newB ->
            onColorChange(color.copy(blue = newB))
        }
    }
}


/**
 * valueString formats the current value for the label, and steps 0 gives a continuous slider. Each
 * drag is forwarded as is, and the thumb moves only when the caller passes the new value back in.
 */
@Composable
fun labeledSlider(label: String, value: Float, color: Color, valueRange: ClosedFloatingPointRange<Float> = 0f..1f, steps: Int = 0, valueString: (Float) -> String, onValueChange: (Float) -> Unit) {
    Column(Modifier.padding(8.dp, 0.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(label + ": " + valueString(value), style = MaterialTheme.typography.subtitle2.copy(fontSize = 12.sp))
        // Tick colors are transparent so that any steps given leave no marks, and the inactive
        // track is onSurface at 24% alpha.
        Slider(
            value = value,
            onValueChange = { onValueChange(it) },
            valueRange = valueRange,
            steps = steps,
            colors = SliderDefaults.colors(
                thumbColor = color,
                activeTrackColor = color,
                inactiveTrackColor = MaterialTheme.colors.onSurface.copy(alpha = 0.24f),
                activeTickColor = Color.Transparent,
                inactiveTickColor = Color.Transparent
            ),
        )
    }
}
