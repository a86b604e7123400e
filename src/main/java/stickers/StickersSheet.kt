/*
 * Builds a sheet for choosing stickers from two sources: a button opens the system picker for
 * several images, and scrollable tabs switch between sticker categories whose bundled images
 * appear in a four-column grid. Each picked image is decoded and passed to onStickerSelected with
 * the tinted flag false. The selected tab index lives in remembered state that the tab row, its
 * indicator and the grid all read, and that TabSelectAction writes when a tab is clicked. Tapping
 * a grid sticker decodes its resource, reports it with the tinted flag true, then launches
 * StickersSheetEffect in the composition's coroutine scope.
 */
package stickers

import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.pro.R
import java.io.FileNotFoundException
import kotlinx.coroutines.launch
import util.showToast

@Composable
fun StickersSheet(onStickerSelected: (ImageBitmap, Boolean) -> Unit, onDismiss: () -> Unit = NoOpAction) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The callback runs once per pick, and each URI is handled on its own inside the loop, so a
    // missing file shows a toast and the remaining URIs are still processed.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        uris?.forEach { uri ->
            try {
                // If openInputStream returns null, that URI is skipped without a message; use
                // closes the stream once decoding ends.
                context.contentResolver.openInputStream(uri)?.use { stream ->
                    val bitmap = BitmapFactory.decodeStream(stream)
                    // decodeStream returns null when the data cannot be decoded as an image.
                    if (bitmap == null) {
                        context.showToast(R.string.failed_to_load_image)
                    } else {
                        // Images picked from storage are always passed with the tinted flag
                        // false.
                        onStickerSelected(bitmap.asImageBitmap(), false)
                    }
                }
            } catch (e: FileNotFoundException) {
                context.showToast(R.string.file_not_found)
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Filled.DragHandle, contentDescription = stringResource(R.string.drag_handle))
        // The MIME filter limits the picker to images.
        Button(onClick = { launcher.launch("image/*") }) {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
        val stickersList = StickerCategory.values()
        // Starts at the first category; remember keeps the index across recompositions.
        val selectedCategoryIndex = remember { mutableStateOf(0) }

        ScrollableTabRow(
            selectedTabIndex = selectedCategoryIndex.value,
            backgroundColor = MaterialTheme.colors.surface,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedCategoryIndex.value]),
                    color = MaterialTheme.colors.primary
                )
            }
        ) {
            stickersList.forEach { category ->
                StickerTab(
                    selectedCategoryIndex.value == stickersList.indexOf(category),
                    onClick = TabSelectAction(stickersList, category, selectedCategoryIndex),
                    content = {
                        StickerLabel(category)()
                    }
                )
            }
        }
        CloseStickersButton(Integer.MAX_VALUE, onDismiss)
        val tintColor = MaterialTheme.colors.onSurface
        // Reading the state here means a tab click recomposes the sheet with the newly chosen
        // category's grid.
        val category = stickersList[selectedCategoryIndex.value]
        StickerGrid(
            category,
            true,
            onStickerClick = { bitmap, tinted ->
                onStickerSelected(bitmap, tinted)
                scope.launch {
                    StickersSheetEffect(context).run()
                }
            },
            // Shape stickers follow the theme's content color
            tint = if (category == StickerCategory.Shapes) ColorFilter.tint(tintColor) else null
        )
    }
}

@Composable
fun StickerGrid(
    category: StickerCategory,
    tinted: Boolean,
    onStickerClick: (ImageBitmap, Boolean) -> Unit,
    tint: ColorFilter?
) {

    val context = LocalContext.current
    // Four stickers per row
    val stickerRows = remember(category) {
        // For example, ten ids give rows of 4, 4 and 2; remember recomputes the rows only when the
        // category changes.
        category.stickerIds.chunked(4)
    }

    LazyColumn {
        // Each row is keyed by its first id, so first ids must differ between rows because lazy
        // list keys have to be unique; chunked never yields an empty row, so first() always has an
        // element.
        items(stickerRows, key = { it.first() }) { row ->
            Row(Modifier.fillMaxWidth()) {
                row.forEach { id ->
                    Image(
                        painter = painterResource(id),
                        contentDescription = stringResource(category.stringRes),
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .padding(8.dp)
                            .clickable {
                                // Decoding happens on each click; if the resource cannot be
                                // decoded as a bitmap, the result is null and the tap does
                                // nothing.
                                BitmapFactory.decodeResource(context.resources, id)?.let {
                                    onStickerClick(it.asImageBitmap(), tinted)
                                }
                            },
                        colorFilter = tint
                    )
                }
            }
        }
    }
}

/**
 * Wraps a tab with padding and theme colors, showing unselected tabs in the surface content color
 * at medium alpha.
 */
@Composable
fun StickerTab(
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.padding(8.dp),
        selectedContentColor = MaterialTheme.colors.primary,
        unselectedContentColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
    ) {
        content()
    }
}
