/*
 * Draws the brush tool's controls: four icon buttons above a brush-size slider, plus a colour
 * picker that one button opens. The toolbar keeps only the picker's visibility; size and colour
 * come from the caller, and every change goes back through the callbacks.
 */
package meme.creator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.meme.draw.ToolDefaults
import colorpicker.ColorPicker
import com.sytavik.pro.R

/**
 * Brush toolbar: action buttons, a brush-size slider and a tint picker
 * shown on demand.
 */
@Composable
fun BrushToolbar(
    brushSize: Float,
    brushColor: Color,
    onBrushSizeChange: (Float) -> Unit,
    onBrushColorChange: (Color) -> Unit,
    onClearAll: () -> Unit,
    onUndo: () -> Unit,
    onDone: () -> Unit,
) {
    // Remembered, so the picker stays open across recompositions.
    var showPicker by remember { mutableStateOf(false) }

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onClearAll, content = BrushToolbarIcons.clearAllButton)
            IconButton(onClick = onUndo, content = BrushToolbarIcons.undoButton)
            // Only opens the picker; the colour itself changes through onBrushColorChange from
            // inside it.
            IconButton(onClick = { showPicker = true }, content = BrushToolbarIcons.brushColorButton)
            IconButton(onClick = onDone, content = BrushToolbarIcons.doneButton)
        }

        // The thumb moves only when the caller passes the new size back as brushSize; the range is
        // 1 to 60 pixels from ToolDefaults.
        Slider(
            value = brushSize,
            onValueChange = onBrushSizeChange,
            modifier = Modifier.padding(horizontal = 16.dp),
            valueRange = ToolDefaults.brushSizeRange,
        )
    }

    if (showPicker) {
        // Dismissing only hides the picker; colours chosen before that have already gone to
        // onBrushColorChange.
        ColorPicker(
            title = stringResource(R.string.select_tint),
            color = brushColor,
            onColorChange = onBrushColorChange,
            onDismissRequest = { showPicker = false },
        )
    }
}
