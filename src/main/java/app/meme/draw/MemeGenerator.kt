package app.meme.draw

import android.content.Context
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.Glide
import com.sytavik.pro.R
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import meme.MemeResult
import meme.cropToRect
import util.showToast

/**
 * The creator's state: the template (loaded with Glide; as GIF frames when animated is true), the
 * layers in canvasState, the canvas size and the background colour.
 */
class MemeGenerator(imageSource: BackgroundState.ImageSource, animated: Boolean) {
    val canvasState = CanvasState()
    val background: State<BackgroundState> = mutableStateOf(BackgroundState(imageSource, animated))
    val canvasSize: MutableState<IntSize> = mutableStateOf(IntSize.Zero)
    val backgroundColor: MutableState<Color> = mutableStateOf(Color.White)
    private val scope = MainScope()
    private var loading = false

    fun layers(): List<Element> = canvasState.elements.toList()

    fun template(): TransformableElement.ImageElement? =
        canvasState.elements.find { it.id == TEMPLATE_ID } as? TransformableElement.ImageElement

    /**
     * What the elements are drawn with: the density they are laid out in.
     */
    fun resolve(density: Density): Density = density

    /**
     * The exported part of the canvas: the template's image, or the whole canvas without one.
     */
    fun cropRect(context: Context): Rect = cropRect { dpToPx(context, it) }

    fun cropRect(toPx: (Dp) -> Float): Rect {
        val size = canvasSize.value
        val t = template() ?: return Rect(0, 0, size.width, size.height)
        val left = (t.position.x + toPx(ElementBoxDefaults.startOffset) + toPx(ElementBoxDefaults.horizontalPadding)).roundToInt()
        val top = (t.position.y + toPx(ElementBoxDefaults.verticalPadding)).roundToInt()
        return Rect(left, top, left + t.scaledSize.width, top + t.scaledSize.height)
    }

    /**
     * Starts loading the template once; a failure leaves an empty template and shows a toast.
     */
    fun load(context: Context) {
        val bg = background.value
        if (loading || bg.state.value != null) return
        loading = true
        val appContext = context.applicationContext
        val model: Any = when (val source = bg.source) {
            is BackgroundState.ImageSource.UrlSource -> source.url
            is BackgroundState.ImageSource.PathSource -> File(source.path)
        }
        val onError = {
            bg.state.value = MemeResult.Empty
            showToast(appContext, R.string.failed_to_load_image)
        }
        val onLoaded: (MemeResult) -> Unit = { loading = false }
        if (bg.animated) {
            Glide.with(appContext).asGif().load(model)
                .listener(GifLoadListener(onError, scope, bg, appContext, onLoaded)).submit()
        } else {
            Glide.with(appContext).asBitmap().disallowHardwareConfig().load(model)
                .listener(BitmapLoadListener(onError, bg, onLoaded)).submit()
        }
    }

    /**
     * Loads the template if needed, waits for it and for the canvas size, then fits the template
     * into the canvas and keeps the selected element on it.
     */
    suspend fun onOrientationChanged(context: Context, selected: TransformableElement?) {
        load(context)
        snapshotFlow { background.value.state.value != null && canvasSize.value != IntSize.Zero }
            .first { it }
        placeTemplate(context)
        val size = canvasSize.value
        if (selected != null && selected.id != TEMPLATE_ID) {
            selected.position = Offset(
                selected.position.x.coerceIn(0f, size.width.toFloat() - 1f),
                selected.position.y.coerceIn(0f, size.height.toFloat() - 1f)
            )
        }
    }

    /**
     * Puts the template's first frame at the bottom, as large as the canvas allows and centred.
     */
    fun placeTemplate(context: Context) {
        val image = when (val result = background.value.state.value) {
            is MemeResult.Image -> result.image
            is MemeResult.Frames -> result.frames.firstOrNull()?.image
            else -> null
        } ?: return
        val size = canvasSize.value
        val start = dpToPx(context, ElementBoxDefaults.startOffset)
        val padX = dpToPx(context, ElementBoxDefaults.horizontalPadding)
        val padY = dpToPx(context, ElementBoxDefaults.verticalPadding)
        val scale = minOf(
            (size.width - start - 2 * padX) / image.width,
            (size.height - 2 * padY) / image.height
        ).coerceAtLeast(0.01f)
        val position = Offset(
            (size.width - image.width * scale - 2 * padX) / 2f - start,
            (size.height - image.height * scale - 2 * padY) / 2f
        )
        val current = template()
        if (current == null) {
            canvasState.elements.add(
                0,
                TransformableElement.ImageElement(
                    image, Color.White, false, false, IntSize(image.width, image.height),
                    scale, 0f, position, TEMPLATE_ID
                )
            )
        } else {
            current.image = image
            current.size = IntSize(image.width, image.height)
            current.width = scale
            current.position = position
        }
    }

    /**
     * Crops an image element to rect (in its bitmap's pixels); for the template every frame.
     */
    fun crop(context: Context, element: TransformableElement.ImageElement, rect: Rect) {
        if (element.id == TEMPLATE_ID) {
            background.value.cropTo(rect)
            placeTemplate(context)
        } else {
            element.image = cropToRect(element.image, rect)
            element.size = IntSize(element.image.width, element.image.height)
        }
    }

    /**
     * The first frame of the meme as it stands.
     */
    suspend fun save(context: Context): ImageBitmap = drawOnBitmap(
        context, canvasSize.value, cropRect(context), backgroundColor.value, layers(),
        template()?.image
    )

    companion object {
        const val TEMPLATE_ID = "template"
    }
}
