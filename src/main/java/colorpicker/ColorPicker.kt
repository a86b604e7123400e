/*
 * Shows a dialog for editing a color. A working FloatHSV copy is held in remembered state until OK
 * reports it. ColorModeContent draws a row of mode buttons, then the editor for the chosen mode,
 * then an alpha slider. Each editor's output is converted back to FloatHSV and passed to a setter
 * that writes the shared state. ColorPreview renders the current state as a bordered box. Cancel
 * or dismissal drops the edits without calling onColorChange.
 */
package colorpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import colorutils.toColor
import colorutils.toFloatHSV
import colorutils.toHSL
import colorutils.toHSV

/**
 * Sets the order of the mode buttons; the first entry is the mode selected when ColorModeContent
 * first composes.
 */
val MODES = listOf(
    ColorMode.PRESETS,
    ColorMode.RGB,
    ColorMode.HEX,
    ColorMode.HSV,
    ColorMode.HSL
)

@Composable
fun ColorPicker(title: String, color: Color, onColorChange: (Color) -> Unit, onDismissRequest: () -> Unit){
    // Keyed on color, so a new incoming color resets the working value and discards unconfirmed
    // edits.
    val state = remember(color) { mutableStateOf(color.toFloatHSV()) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(
                onClick = remember(onColorChange, state, onDismissRequest) {
                    {
                        // Reports the edited color before closing; Cancel skips this, so the
                        // caller's color stays unchanged.
                        onColorChange(state.value.toColor())
                        onDismissRequest()
                    }
                }
            ) {
                Text("OK")
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = onDismissRequest
            ) {
                Text("Cancel")
            }
        },
        title = {
            Text(title)
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // ColorStateSetter is remembered per state object, so the setter keeps its
                // identity across recompositions.
                ColorModeContent(state.value, remember(state) { ColorStateSetter(state) })
                ColorPreview(state.value.toColor())
            }
        }
    )
}

@Composable
fun ColorPreview(
    color: Color,
    width: Float = 100f,
    height: Float = 80f,
    shape: Shape = RoundedCornerShape(4.dp)
){
    // Width and height are taken as dp, so the defaults give a 100 by 80 dp box.
    Spacer(
        Modifier
            .size(width.dp, height.dp)
            .background(color, shape)
            .border(2.dp, Color.Black, shape)
    )
}

@Composable
fun ColorModeContent(
    hsv: FloatHSV,
    setter: (FloatHSV) -> Unit
){
    // The selected mode is local to this composable and starts at PRESETS.
    val mode = remember { mutableStateOf(MODES[0]) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(4.dp, 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            MODES.forEach {
                if(it == mode.value){
                    // The active mode is shown as a filled button whose click does nothing; the
                    // other modes are outlined buttons that switch to their mode.
                    Button(
                        onClick = {},
                        shape = CircleShape
                    ) {
                        Text(it.name)
                    }
                } else {
                    OutlinedButton(
                        onClick = remember(mode, it) { { mode.value = it } },
                        shape = CircleShape
                    ) {
                        Text(it.name)
                    }
                }
            }
        }
        // Converted once here and shared by the preset, RGB and hex editors.
        val color = hsv.toColor()
        when(mode.value){
            // Editors that work in Color or HSL get a wrapper that converts back to FloatHSV; the
            // HSV sliders use setter directly.
            ColorMode.PRESETS -> colorSwatchGrid(color, remember(setter) { { setter(it.toFloatHSV()) } })
            ColorMode.RGB -> rgbSliders(color, remember(setter) { { setter(it.toFloatHSV()) } })
            ColorMode.HSV -> {
                hsvSliders(hsv, setter)
            }
            ColorMode.HSL -> {
                hslSliders(hsv.toHSL(), remember(setter) { { setter(it.toHSV()) } })
            }
            ColorMode.HEX -> {
                colorHexField(color, remember(setter) { { setter(it.toFloatHSV()) } })
                Spacer(Modifier.height(8.dp))
            }
        }
        // shown below every mode
        hsvAlphaSlider(hsv, setter)
    }
}
