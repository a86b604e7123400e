package meme.creator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.meme.draw.CanvasState
import app.meme.draw.ShadowStyle
import app.meme.draw.TransformableElement

/**
 * Chooses the editor for the selected element: brush toolbar while drawing, else one keyed on the
 * element type.
 */
class MemeCreatorContentLambda (
    val state: CanvasState,
    val onItemClick: (TransformableElement.ImageElement) -> Unit,
    val changed: Int,
    val color: Color,
    val onOffsetChange: (Color) -> Unit ,
    val onDismiss: () -> Unit,
    val onSave: () -> Unit,
    val onReset: () -> Unit,
) {



    @Composable
    operator fun invoke(it: TransformableElement?) {

            // Drawing mode shows the brush toolbar whatever element is selected.
            if (state?.drawingMode?.value == true) {


                // Color and size come from the current brush value; the member references send
                // every change straight back to state.
                showBrushToolbar(
                    state.brush.value.size,
                    state.brush.value.color,
                    state::onBrushSizeChange,
                    state::onBrushColorChange,
                    state::clearBrushPaths,
                    state::undoBrushPath,
                    state::finishDrawing
                )



            } else when (it) {
                is TransformableElement.TextItem -> {
                    // Callbacks are remembered per element so they are rebuilt only when the element changes
                    TextStyleEditor(
                        text = it.text,
                        outlineColor = it.shadowColor,
                        textColor = it.color,
                        fontSize = it.scale,
                        bold = it.shadow !is ShadowStyle.ShadowNone,
                        onTextChange = remember(it) { TextChangeHandler2(it) },
                        onOutlineColorChange = remember(it) { ShadowOffsetChange(it) },
                        onTextColorChange = remember(it) { { color -> it.color = color } },
                        onZoomChange = remember(it) { StrokeSizeChange(it) },
                    )
                    FontOutlineEditor(
                        fontName = it.font,
                        alignment = it.align,
                        outline = it.shadow,
                        onAlignmentChange = { align -> it.align = align },
                        onOutlineChange = { shadow -> it.shadow = shadow },
                        onFontChange = { font -> it.font = font },
                    )
                }
                is TransformableElement.ImageElement -> {
                    // onReplaceImage also keys on onItemClick because the lambda captures it;
                    // keying on the element alone would keep an outdated callback.
                    PhotoEditor(
                        color = it.tint,
                        zoom = it.width,
                        onFlipHorizontally = remember(it) { ToggleStateAction(it) },
                        onFlipVertically = remember(it) { ToggleFlagAction(it) },
                        onCropRequest = remember(onItemClick, it) { InvokeCallbackAction(onItemClick, it) },
                        onTintChange = remember(it) { StatePositionHandler(it) },
                        onZoomChange = remember(it) { OutlineWidthChangeHandler(it) },
                    )
                }
                else -> {
                    // Null and any other element type fall back to the canvas toolbar.
                    CanvasToolbar(
                        color = color,
                        onOffsetChange = onOffsetChange,
                        onDismiss = onDismiss,
                        onSave = onSave,
                        onReset = onReset
                    )
                }
            }

    }
}
