/*
 * Composes the templates content and overlays a fading preview on top of it. A template click
 * bumps a saved counter and fills previewState with the template and its list. The preview shows
 * while that state is non-null, and its action objects share the nav controller, the counter and
 * the state. Save-to-storage picks a download URL for each template type. An upgrade click either
 * navigates or shows a toast, depending on a pro flag resource.
 */
package app.navgraph

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.pro.R
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import app.ads.PreviewScreen
import app.ads.TemplateState
import app.meme.TemplatesScreen as TemplatesContent
import util.showToast

@Composable
fun TemplatesScreen(
    mainViewModel: MainViewModel,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    storageViewModel: StorageViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
) {
    val context = LocalContext.current

    val navController = rememberNavController()

    // Survives activity recreation, unlike previewState below, which resets to null.
    val loadCount = rememberSaveable(init = ZeroCountStateFactory)

    val previewState = remember { mutableStateOf<TemplateState?>(null) }

    // Keyed on both state holders, so the same lambda survives recompositions. Each click adds one
    // to loadCount before opening the preview; for example, the fourth click makes it 4.
    val onTemplateClick = remember(loadCount, previewState) {
        { template: MemeTemplate, list: List<MemeTemplate> ->
            loadCount.value += 1
            previewState.value = TemplateState(template, list)
        }
    }

    val onUpgradeClick: () -> Unit = {
        if (!context.resources.getBoolean(R.bool.isPro)) {
            FirebaseAnalytics.getInstance(context)
                .logEvent("upgrade_to_pro_click", null)
            navController.navigate("upgrade_to_pro")
        } else {
            FirebaseAnalytics.getInstance(context)
                .logEvent("already_pro_but_click", null)
            showToast(
                context,
                R.string.already_have_pro
            )
        }
    }

    TemplatesContent(
        navController,
        mainViewModel,
        defaultTemplatesViewModel,
        redditTemplatesViewModel,
        storageViewModel,
        tenorGifTemplatesViewModel,
        onTemplateSelected = onTemplateClick,
        onSaveToStorage = { template: MemeTemplate ->
            val url = when (template) {
                is MemeTemplate.Default -> template.template.key
                is MemeTemplate.Reddit -> template.template.data?.url
                is MemeTemplate.Storage -> null
                is MemeTemplate.TenorGif -> template.template.defaultGifUrl
            }
            if (url != null) {
                // Storage templates, and Reddit posts whose data or url is null, give no URL and
                // skip the download. Otherwise the two callables are passed as downloadGif's
                // callbacks.
                storageViewModel.downloadGif(
                    context,
                    url,
                    ShowSavedToStorageToast(context),
                    ShowSaveFailedToast(context)
                )
            }
        },
        onUpgradeToProClick = onUpgradeClick
    )

    val templates: List<Template> = defaultTemplatesViewModel.state.data ?: emptyList()

    // Fades in over 300 ms and fades out with the default spec.
    AnimatedVisibility(
        visible = previewState.value != null,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut()
    ) {
        // The let guards the null value that previewState holds once visibility starts animating
        // out.
        previewState.value?.let { state ->
            val showReviewMight = loadCount.value >= 4
            PreviewScreen(
                state = state,
                shouldShowReviewMight = showReviewMight,
                onNavigate = TemplateSelectedAction(navController, loadCount, previewState),
                onStateChange = remember(previewState, loadCount) {
                    ClosePreviewAction(previewState, loadCount)
                },
                onUpgradeClick = remember(onUpgradeClick, previewState) {
                    ClearStateAction(
                        onDismiss = onUpgradeClick,
                        previewState = previewState
                    )
                },
                onSetAsFavorite = SetAsFavoriteAction(defaultTemplatesViewModel),
                onShowInNotification = ShowInNotificationAction(defaultTemplatesViewModel)
            )
        }
    }
}
