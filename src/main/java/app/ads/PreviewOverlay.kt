/*
 * Renders a full-screen preview for a PreviewMemeState: a spinner while Placeholder, the image
 * file at the given path, or plain text. PreviewOverlay fills the slots of PreviewOverlayScaffold,
 * which stacks a top row, a weighted middle and a bottom row. Share and save buttons appear only
 * for ImagePreview and pass its path to the onShare and onSave callbacks through ShareClickAction
 * and SaveClickAction. The close button is hidden while the state is Placeholder, and the pro
 * button shows only when isPro is false.
 */
package app.ads

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.sytavik.pro.R
import java.io.File

@Composable
fun PreviewOverlay(
    previewMemeState: PreviewMemeState,
    isPro: Boolean,
    deleteOnClose: Boolean = true,
    onGetPro: () -> Unit,
    onSave: (path: String) -> Unit,
    onShare: (path: String) -> Unit,
    onClose: () -> Unit
) {
    // Registered but disabled, so the system back press is not intercepted here
    BackHandler(false, onClose)

    PreviewOverlayScaffold(
        top = FileActionButtons.placeholder,
        topEnd = {
            if (previewMemeState !is PreviewMemeState.Placeholder)
                IconButton(
                    onClick = remember(onClose, previewMemeState, deleteOnClose) {
                        // Remembered with onClose, the state and deleteOnClose as keys, so the
                        // same TempFileCleanup instance is reused across recompositions and
                        // replaced only when one of them changes.
                        TempFileCleanup(onClose, previewMemeState, deleteOnClose)
                    },
                    content = FileActionButtons.closeButton
                )
        },
        bottomStart = {
            if (previewMemeState is PreviewMemeState.ImagePreview) {
                // Both buttons take weight 1f, so they split the row width equally with 8dp
                // between them.
                Row(
                    Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Button(
                        modifier = Modifier
                            .weight(1f),
                        onClick = remember(onShare, previewMemeState) {
                            // Created only in the ImagePreview branch, which keeps the cast inside
                            // ShareClickAction valid; keying on the state rebinds it to a new
                            // path.
                            ShareClickAction(onShare, previewMemeState)
                        },
                        content = FileActionButtons.shareButton
                    )
                    Button(
                        modifier = Modifier
                            .weight(1f),
                        onClick = remember(onSave, previewMemeState) {
                            // Keyed the same way as share, so a new ImagePreview gives a
                            // SaveClickAction bound to the new path.
                            SaveClickAction(onSave, previewMemeState)
                        },
                        content = FileActionButtons.saveButton
                    )
                }
            }
        },
        bottomEnd = {
            ProButton(
                modifier = Modifier.padding(8.dp),
                visible = !isPro,
                onClick = onGetPro
            )
        },
        content = {
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                Alignment.Center
            ) {
                // The Box centres whichever child is chosen, and its weight 1f lets it take all
                // height left between the top and bottom rows.
                when (previewMemeState) {
                    PreviewMemeState.Placeholder -> CircularProgressIndicator(
                        Modifier.size(42.dp)
                    )
                    is PreviewMemeState.ImagePreview -> {
                        // Loads the file at the path through Coil and fades the bitmap in once it
                        // arrives.
                        val painter = rememberImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(File(previewMemeState.path))
                                .crossfade(true)
                                .build()
                        )

                        Image(
                            modifier = Modifier.padding(8.dp),
                            painter = painter,
                            contentDescription = stringResource(R.string.template),
                            contentScale = ContentScale.Crop
                        )

                        // Drawn after the image in the same centred Box, so the spinner sits over
                        // it until the painter leaves the Loading state and a recomposition
                        // removes it.
                        if (painter.state is ImagePainter.State.Loading)
                            CircularProgressIndicator(Modifier.size(42.dp))
                    }
                    is PreviewMemeState.TextPreview -> Text(
                        text = previewMemeState.text,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
    )
}

/**
 * Full-screen frame of the preview: top and topEnd above, the content column filling the middle,
 * bottomStart and bottomEnd below. It takes all touches, so nothing behind it reacts.
 */
@Composable
fun PreviewOverlayScaffold(
    top: @Composable () -> Unit,
    topEnd: @Composable () -> Unit,
    bottomStart: @Composable () -> Unit,
    bottomEnd: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The pointerInput key is Unit, so the empty tap detector is installed once and not restarted
    // on recomposition.
    Surface(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures { } },
        color = MaterialTheme.colors.background
    ) {
        Column {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f gives this slot all leftover width, pushing topEnd to the row's end at
                // its own size.
                Box(Modifier.weight(1f)) { top() }
                topEnd()
            }
            // Called in ColumnScope so the content can use weight to fill the height between the
            // rows; without a weight the bottom row would sit directly under it.
            content()
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { bottomStart() }
                bottomEnd()
            }
        }
    }
}
