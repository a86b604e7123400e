/*
 * Draws the editing tools for a selected image: a row of icon buttons for flipping, cropping and
 * tinting, a zoom slider below the row, and a color picker that the tint button opens. Every edit
 * goes out through the passed callbacks. The only state kept here is whether the tint picker is
 * showing. The slider and the picker display the zoom and color values passed in, so they reflect
 * a change only after the caller recomposes with the new values.
 */
package meme.creator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Crop
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.Palette
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.pro.R
import colorpicker.ColorPicker
import app.meme.draw.ToolDefaults

@Composable
fun PhotoEditor(
    color: Color,
    zoom: Float,
    onFlipHorizontally: () -> Unit, onFlipVertically: () -> Unit,
    onCropRequest: () -> Unit, onTintChange: (Color) -> Unit,
    onZoomChange: (Float) -> Unit
) {
    // Remembered, so the picker stays open across recompositions until its dismiss request resets
    // this flag.
    var showTint by remember { mutableStateOf(false) }

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onFlipHorizontally) {
                PhotoEditorIcons.flipHorizontalIcon()
            }
            IconButton(onClick = onFlipVertically) {
                PhotoEditorIcons.flipVerticalIcon()
            }
            IconButton(onClick = onCropRequest) {
                PhotoEditorIcons.cropIcon()
            }
            // This button only opens the picker; the chosen color reaches onTintChange from the
            // picker itself.
            IconButton(onClick = { showTint = true }) {
                PhotoEditorIcons.tintIcon()
            }
        }
        // Slider drags report values only inside ToolDefaults.zoomRange, and each change goes
        // straight to onZoomChange.
        Slider(
            value = zoom,
            onValueChange = onZoomChange,
            modifier = Modifier.padding(horizontal = 16.dp),
            valueRange = ToolDefaults.zoomRange
        )
    }

    // Composed after the Column and only while showTint is true. Closing the picker removes it
    // from composition.
    if (showTint) {
        ColorPicker(
            title = stringResource(R.string.select_tint),
            color = color,
            onColorChange = onTintChange,
            onDismissRequest = { showTint = false })
    }
}
