/*
 * Draws one template from state.templates at a time, chosen by state.selectedTemplate. The top bar
 * holds the close, favourite, notification and upgrade actions. The bottom bar steps through the
 * list and opens the editor, and the body shows the template's image. Previous and next assign
 * state.selectedTemplate.value, and the next composition reads the new selection and recomputes
 * its index from it. Every other control only passes its event to a callback.
 */
package app.ads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.meme.templateTitle
import coil.compose.rememberImagePainter
import com.sytavik.model.MemeTemplate
import com.sytavik.pro.R
import java.io.File

/**
 * Full-screen preview over the list: previous and next step through the list it was opened
 * from, "open in editor" hands the template on, close and back report false. The ad slot stays
 * empty (there is no ad service), so with shouldShowReviewMight nothing more is shown either.
 */
@Composable
fun PreviewScreen(
    state: TemplateState,
    shouldShowReviewMight: Boolean,
    onNavigate: (MemeTemplate) -> Unit,
    onStateChange: (Boolean) -> Unit,
    onUpgradeClick: () -> Unit,
    onSetAsFavorite: (Any) -> Unit,
    onShowInNotification: (Any) -> Unit,
) {
    val selected = state.selectedTemplate.value
    // indexOf gives -1 when the selection is not in the list, and that disables both arrows,
    // because -1 > 0 fails and -1 is outside 0 until size - 1. With 3 templates and index 2, next
    // is disabled because 2 is not in 0..1, and previous selects index 1.
    val index = state.templates.indexOf(selected)
    // CloseDialog gets visible = true on every composition and reports through the same
    // onStateChange as the close icon.
    CloseDialog(visible = true, onClose = onStateChange)
    AdScaffold(
        title = { Text(templateTitle(selected), maxLines = 1) },
        navigationIcon = {
            IconButton(onClick = { onStateChange(false) }, content = NavigationButtons.closeNavButton)
        },
        actions = {
            // Favourite and notification act on curated templates only.
            if (selected is MemeTemplate.Default) {
                // Inside this branch selected is smart-cast to MemeTemplate.Default, so the icon
                // can read template.isFav, but the callbacks still receive it typed as Any.
                IconButton(onClick = { onSetAsFavorite(selected) }) {
                    Icon(
                        if (selected.template.isFav) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        stringResource(R.string.add_to_favorites)
                    )
                }
                IconButton(onClick = { onShowInNotification(selected) }) {
                    Icon(Icons.Filled.Visibility, stringResource(R.string.add_to_notification))
                }
            }
            TextButton(onClick = onUpgradeClick) { Text(stringResource(R.string.upgrade_to_pro)) }
        },
        bottomBarContent = {
            IconButton(
                onClick = { state.selectedTemplate.value = state.templates[index - 1] },
                enabled = index > 0,
                content = NavigationButtons.previousButton
            )
            Spacer(Modifier.weight(1f))
            Button(onClick = { onNavigate(selected) }, content = NavigationButtons.openInEditorButton)
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = { state.selectedTemplate.value = state.templates[index + 1] },
                enabled = index in 0 until state.templates.size - 1,
                content = NavigationButtons.nextButton
            )
        },
        adContent = PlaceholderHolder.placeholder,
    ) {
        // The image source depends on the variant. Curated templates use key and fall back to
        // thumbnail only when key is null. Reddit passes a url that may be null, stored templates
        // pass a File, and Tenor passes the default GIF URL.
        Image(
            painter = rememberImagePainter(
                when (selected) {
                    is MemeTemplate.Default -> selected.template.key ?: selected.template.thumbnail
                    is MemeTemplate.Reddit -> selected.template.data?.url
                    is MemeTemplate.Storage -> File(selected.template.filePath)
                    is MemeTemplate.TenorGif -> selected.template.defaultGifUrl
                }
            ),
            contentDescription = templateTitle(selected),
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentScale = ContentScale.Fit
        )
    }
}
