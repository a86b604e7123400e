package meme.creator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.meme.draw.CanvasState
import app.meme.draw.ShadowStyle
import app.meme.draw.TextElement

/**
 * Chooses the editor for the selected element: brush toolbar while drawing, else one keyed on the
 * element type.
 */
class MemeCreatorContentLambda (
    val state: CanvasState,
    val onItemClick: (TextElement.GradientElement) -> Unit,
    val changed: Int,
    val color: Long,
    val onOffsetChange: (Color) -> Unit ,
    val onDismiss: () -> Unit,
    val onSave: () -> Unit,
    val onReset: () -> Unit,
) {



    @Composable
    operator fun invoke(it: TextElement?) {

            // A true flag shows the brush toolbar whatever element is selected.
            if (state?.flag?.value == true) {


                // Color and size come from the current brush value; the member references send
                // every change straight back to state.
                DrawingToolbar.showBrushToolbar(
                    state.brush.value.color,
                    state.brush.value.size,
                    state::onZoomChange,
                    state::onPanChange,
                    state::onBrushSizeChange,
                    state::onBrushFlagChange,
                    state::onBrushStateChange
                )



            } else when (it) {
                is TextElement.TextItem -> {
                    // Callbacks are remembered per element so they are rebuilt only when the element changes
                    TextStyleEditor(
                        text = it.text,
                        fontSize = it.offsetX,
                        letterSpacing = it.offsetY,
                        fontWeight = it.width,
                        isShadowEnabled = it.shadow !is ShadowStyle.ShadowNone,
                        onTextChange = remember(it) { it::onTextChange },
                        onFontSizeChange = remember(it) { it::onFontSizeChange },
                        onLetterSpacingChange = remember(it) { it::onLetterSpacingChange },
                        onFontWeightChange = remember(it) { it::onFontWeightChange },
                    )
                }
                is TextElement.GradientElement -> {
                    // onReplaceImage also keys on onItemClick because the lambda captures it;
                    // keying on the element alone would keep an outdated callback.
                    PhotoEditor(
                        imageState = it.offset,
                        width = it.width,
                        onSizeChange = remember(it) { it::onSizeChange },
                        onAspectRatioChange = remember(it) { it::onAspectRatioChange },
                        onReplaceImage = remember(onItemClick, it) { { onItemClick(it) } },
                        onOffsetFlag = remember(it) { it::onOffsetFlag },
                        onPaddingChange = remember(it) { it::onPaddingChange },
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
