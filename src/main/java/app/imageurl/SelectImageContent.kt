/*
 * Lays out the image-source picker: a title row with a close button, a URL field with a submit
 * button, and a gallery button. The typed text lives in local state, and submitting hands it to
 * onUrlSubmit. The caller owns isLoading. While it is true, the submit button gives way to a
 * spinner and keyboard submits are ignored, so the caller must reset it when the download ends.
 */
package app.imageurl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Photo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Holds no state except the typed URL, and each callback runs only from a click or keyboard
 * action, never during composition.
 */
@Composable
fun SelectImageContent(
    onGalleryClick: () -> Unit,
    onCloseClick: () -> Unit,
    onUrlSubmit: (String) -> Unit,
    isLoading: MutableState<Boolean>
) {
    // Children are stacked with 8 dp gaps and centred, with more padding at the start (16 dp) than
    // at the end (8 dp).
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Select image from:",
                style = MaterialTheme.typography.h6
            )

            // This close icon fires onCloseClick, which ShowImageUrlDialog wires to its dismiss
            // callback.
            IconButton(
                onClick = onCloseClick,
                content = SelectImageSlots.closeIconContent
            )
        }

        // Kept with remember, so the text survives recomposition and a submit but resets when this
        // content leaves composition; nothing here clears it after a download.
        var urlText by remember { mutableStateOf("") }

        // The text field takes whatever width the trailing button or spinner leaves, through its
        // weight(1f).
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically // Añadir alineación vertical
        ) {
            // The keyboard Go action submits the current text with the same checks as the button:
            // not while the field is empty or a download runs.
            OutlinedTextField(
                value = urlText,
                onValueChange = {
                    urlText = it
                },
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Uri,
                    imeAction = ImeAction.Go
                ),
                keyboardActions = KeyboardActions(onGo = { if (urlText.isNotEmpty() && !isLoading.value) onUrlSubmit(urlText) }),
                modifier = Modifier.weight(1f),
                placeholder = SelectImageSlots.urlTextContent
            )
            // Reading isLoading.value here subscribes this content to the flag, so a change from
            // outside swaps the button and spinner on the next recomposition.
            if (!isLoading.value) {
                // The button exists only while not loading, so its click checks just for empty
                // text; whitespace-only text still passes isNotEmpty and is submitted.
                IconButton(
                    onClick = { if (urlText.isNotEmpty()) onUrlSubmit(urlText) },
                    content = SelectImageSlots.downloadIconContent
                )
            } else {
                // Indeterminate spinner, shown until the caller sets isLoading back to false.
                CircularProgressIndicator()
            }
        }

        Text(
            text = "OR",
            style = MaterialTheme.typography.subtitle2
        )

        // The gallery choice ignores isLoading, so it stays clickable while a download runs.
        Button(
            onClick = onGalleryClick,
            content = SelectImageSlots.galleryButtonContent
        )
    }
}
