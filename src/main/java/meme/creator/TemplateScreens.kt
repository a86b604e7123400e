/*
 * Four entry screens each find a template by id and turn it into a title, an image source and an
 * animated flag for MemeCreatorScreen. Each screen draws nothing while its template is
 * unavailable. MemeCreatorScreen takes its view model from that source and lays out the canvas,
 * the selection toolbar, the stickers sheet, the cropper, the preview overlay and the back
 * confirmation. A count in the creator data store links Done to the rating prompt: Done adds one,
 * and a true from RateDialogCollector requests a review and sets the count back to zero.
 */
package meme.creator

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.PreviewOverlay
import app.di.ResultState
import app.meme.draw.BackgroundState.ImageSource
import app.meme.draw.TransformableElement
import com.sytavik.pro.R
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import java.io.File
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import viewmodel.GenerateMemePreview
import viewmodel.MemeCreatorViewModel
import viewmodel.RequestInAppReview
import viewmodel.ViewModelFactory

@Composable
fun DefaultTemplateScreen(
    templateId: String,
    mainViewModel: MainViewModel,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    onNavigateUp: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    // Remembering the flow per templateId keeps collectAsState on one flow across recompositions;
    // until that flow emits a template the value is null and the screen returns early.
    val template = remember(templateId) { defaultTemplatesViewModel.repository.cache.getById(templateId) }
        .collectAsState(null).value ?: return
    // A null key gives an empty URL, for which isGif is false.
    val url = template.key.orEmpty()
    MemeCreatorScreen(template.name.orEmpty(), ImageSource.UrlSource(url), url.isGif(), mainViewModel, onNavigateUp, onUpgradeToProClick)
}

@Composable
fun RedditTemplateScreen(
    templateId: String,
    mainViewModel: MainViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    onNavigateUp: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    // Searches only the posts already held in templatesState; null data or an unknown id draws
    // nothing.
    val post = redditTemplatesViewModel.templatesState.data?.find { it.data?.id == templateId }?.data ?: return
    val url = post.url.orEmpty()
    MemeCreatorScreen(post.title.orEmpty(), ImageSource.UrlSource(url), url.isGif(), mainViewModel, onNavigateUp, onUpgradeToProClick)
}

@Composable
fun StorageTemplateScreen(
    templateId: String,
    mainViewModel: MainViewModel,
    storageViewModel: StorageViewModel,
    onNavigateUp: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    // The file name, extension included, becomes the title; a null list or an unknown id draws
    // nothing.
    val stored = storageViewModel.storedTemplates?.find { it.id == templateId } ?: return
    MemeCreatorScreen(
        File(stored.filePath).name, ImageSource.PathSource(stored.filePath), stored.filePath.isGif(),
        mainViewModel, onNavigateUp, onUpgradeToProClick
    )
}

@Composable
fun TenorGifTemplateScreen(
    templateId: String,
    mainViewModel: MainViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
    onNavigateUp: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    val result = remember(templateId) { tenorGifTemplatesViewModel.templateFlow(templateId) }
        .collectAsState(ResultState.Loading()).value
    // Loading and any state other than Success return early; a Tenor result is always passed as
    // animated.
    val gif = (result as? ResultState.Success)?.data ?: return
    MemeCreatorScreen(gif.title, ImageSource.UrlSource(gif.defaultGifUrl), true, mainViewModel, onNavigateUp, onUpgradeToProClick)
}

/**
 * The query string is cut off before the case-insensitive check, so "x/a.GIF?s=1" becomes
 * "x/a.GIF" and counts as a gif, while "a.gif.png" does not.
 */
private fun String.isGif() = substringBefore('?').endsWith(".gif", ignoreCase = true)

/**
 * The creator: the canvas with its layers, the toolbar of the selection, the stickers sheet, the
 * cropper, the back confirmation, and "Done", which renders the meme into the preview.
 */
@Composable
internal fun MemeCreatorScreen(
    title: String,
    imageSource: ImageSource,
    animated: Boolean,
    mainViewModel: MainViewModel,
    onNavigateUp: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    // The factory is used only when this owner has no MemeCreatorViewModel yet; an existing one is
    // returned with the source it was created with.
    val vm: MemeCreatorViewModel = viewModel(factory = ViewModelFactory(imageSource, animated))
    val generator = vm.generator
    val canvasState = generator.canvasState
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Looked up again from selectedId on each composition; no match, or an element that is not a
    // TransformableElement, gives null.
    val selected = canvasState.elements.find { it.id == canvasState.selectedId.value } as? TransformableElement
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The handler reads the selection when the crop returns, not when it started; a null rect or a
    // selection that is not an image does nothing.
    val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { rect ->
        val target = canvasState.elements.find { it.id == canvasState.selectedId.value }
        if (rect != null && target is TransformableElement.ImageElement) generator.crop(context, target, rect)
    }
    val backDialog = remember { mutableStateOf(false) }
    val isPro = context.resources.getBoolean(R.bool.isPro)

    // Keyed on Unit, this collection runs once while the screen stays composed. With count 3 and
    // no flag the collector sends true, a review is requested and the count is set to 0. The next
    // data update then sends false, so the prompt waits until Done raises the count to 3 again.
    LaunchedEffect(Unit) {
        flow { context.creatorDataStore.data.collect(RateDialogCollector(this)) }.collect { show ->
            if (show) {
                RequestInAppReview(mainViewModel)()
                context.creatorDataStore.edit { ResetCreatedMemesCount()(it) }
            }
        }
    }
    // System back opens the confirmation rather than leaving at once.
    BackHandler { backDialog.value = true }

    // Any earlier generation is cancelled before the new job is stored in generateJob. That job
    // runs in viewModelScope, so it outlives this composition, while the count update uses the
    // composition scope. The trailing Unit makes the lambda return Unit instead of the launched
    // Job.
    val onDone = {
        canvasState.clearSelection()
        canvasState.drawingModeState.value = false
        vm.cancelGenerating("Restarted")
        vm.generateJob.value = vm.viewModelScope.launch { GenerateMemePreview(vm, context)() }
        scope.launch { context.creatorDataStore.edit { IncrementCreatedMemesCount()(it) } }
        Unit
    }

    Box {
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetContent = {
                stickers.StickersSheet(AddStickerAction(canvasState, MaterialTheme.colors.onSurface, scope, sheetState))
            }
        ) {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { CreatorTitle(title)() },
                        navigationIcon = { BackNavigationIcon { backDialog.value = true }() },
                        actions = {
                            // "Done" takes colors.primary, the light bar's own colour: there it takes the bar's onPrimary.
                            val colors = MaterialTheme.colors
                            MaterialTheme(if (colors.isLight) colors.copy(primary = colors.onPrimary) else colors) {
                                with(DoneAction(onDone)) { invoke() }
                            }
                        }
                    )
                },
                bottomBar = {
                    Surface(elevation = 8.dp) {
                        Column {
                            CreatorBottomBar(selected, canvasState, density, scope, sheetState, context, cropLauncher, generator)
                        }
                    }
                }
            ) { padding ->
                MemeCreatorContent(generator, canvasState, selected, context, scope, density)(padding)
            }
        }
        // Drawn after the sheet layout in the same Box, the overlay covers the whole creator while
        // vm.image holds a preview; closing it cancels generation and clears the image.
        vm.image.value?.let { preview ->
            PreviewOverlay(
                previewMemeState = preview,
                isPro = isPro,
                onGetPro = onUpgradeToProClick,
                onSave = { vm.viewModelScope.launch { SavePreviewToGallery(context, preview)() } },
                onShare = { path -> shareImage(context, path) },
                onClose = {
                    vm.cancelGenerating("Preview closed")
                    vm.image.value = null
                }
            )
        }
    }
    // Confirming clears the flag before navigating up; dismissing goes through ClearStateOnClick
    // with the same state.
    if (backDialog.value) {
        ConfirmDialogContent(
            stringResource(R.string.are_you_sure_go_back),
            onConfirm = {
                backDialog.value = false
                onNavigateUp()
            },
            onDismiss = ClearStateOnClick(backDialog)
        )()
    }
}

/**
 * Offers the image file to other apps through a chooser, with a content URI of the app's
 * FileProvider.
 */
internal fun shareImage(context: Context, path: String) {
    val file = File(path)
    // The authority, the package name plus ".fileprovider", has to match a FileProvider declared
    // for the app, or getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    // Only a gif extension, in any case, gives image/gif, so "a.jpg" is still sent as image/png.
    // The read grant lets the receiving app open the content URI.
    val send = Intent(Intent.ACTION_SEND)
        .setType(if (file.extension.equals("gif", ignoreCase = true)) "image/gif" else "image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, null))
}
