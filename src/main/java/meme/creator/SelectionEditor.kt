/*
 * Picks the bottom toolbar from the drawing mode and the current selection. It shows brush tools
 * while drawing, text editors for a TextItem, PhotoEditor for an ImageElement, and the canvas
 * toolbar otherwise. Text and image edits go to small handler objects or lambdas that write
 * straight into the selected element. Brush actions go to CanvasState, and canvas actions go to
 * the constructor's callbacks.
 */
package meme.creator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.meme.draw.CanvasState
import app.meme.draw.ShadowStyle
import app.meme.draw.TransformableElement

class SelectionEditor (
    val state: CanvasState,
    val onCropRequest: (TransformableElement.ImageElement) -> Unit,
    val changed: Int,
    val backgroundColor: Color,
    val onBackgroundColorChange: (Color) -> Unit ,
    val onAddText: () -> Unit,
    val onAddSticker: () -> Unit,
    val onDraw: () -> Unit,
) {



    /**
     * selected is passed in rather than read from state, so the caller decides which element is
     * edited; a null selection falls through to the canvas toolbar.
     */
    @Composable
    operator fun invoke(selected: TransformableElement?) {

            // Drawing mode shows the brush toolbar whatever element is selected.
            if (state?.drawingMode?.value == true) {


                // Brush size and color are read from state.brush on each recomposition. The method
                // references send size, color, clear, undo and finish actions back to CanvasState.
                BrushToolbar(
                    state.brush.value.size,
                    state.brush.value.color,
                    state::onBrushSizeChange,
                    state::onBrushColorChange,
                    state::clearBrushPaths,
                    state::undoBrushPath,
                    state::finishDrawing
                )



            } else when (selected) {
                is TransformableElement.TextItem -> {
                    // Callbacks are remembered per element so they are rebuilt only when the element changes
                    TextStyleEditor(
                        text = selected.text,
                        outlineColor = selected.shadowColor,
                        textColor = selected.color,
                        scale = selected.scale,
                        showOutlineColor = selected.shadow !is ShadowStyle.ShadowNone,
                        onTextChange = remember(selected) { TextChangeHandler(selected) },
                        onOutlineColorChange = remember(selected) { OutlineColorChangeHandler(selected) },
                        onTextColorChange = remember(selected) { { color -> selected.color = color } },
                        onScaleChange = remember(selected) { TextScaleChangeHandler(selected) },
                    )
                    // These lambdas are not remembered, so they are rebuilt on each recomposition.
                    // Each one writes its value straight into the selected TextItem.
                    FontOutlineEditor(
                        fontName = selected.font,
                        alignment = selected.align,
                        outline = selected.shadow,
                        onAlignmentChange = { align -> selected.align = align },
                        onOutlineChange = { shadow -> selected.shadow = shadow },
                        onFontChange = { font -> selected.font = font },
                    )
                }
                is TransformableElement.ImageElement -> {
                    // The crop action also keys on onCropRequest because the lambda captures it;
                    // keying on the element alone would keep an outdated callback.
                    PhotoEditor(
                        color = selected.tint,
                        zoom = selected.width,
                        onFlipHorizontally = remember(selected) { FlipHorizontallyAction(selected) },
                        onFlipVertically = remember(selected) { FlipVerticallyAction(selected) },
                        onCropRequest = remember(onCropRequest, selected) { CropRequestAction(onCropRequest, selected) },
                        onTintChange = remember(selected) { ImageTintChangeHandler(selected) },
                        onZoomChange = remember(selected) { ImageZoomChangeHandler(selected) },
                    )
                }
                else -> {
                    // Shown for a null selection or for any element type other than TextItem and
                    // ImageElement, using the canvas-level callbacks from the constructor.
                    CanvasToolbar(
                        color = backgroundColor,
                        onBackgroundColorChange = onBackgroundColorChange,
                        onAddText = onAddText,
                        onAddSticker = onAddSticker,
                        onDraw = onDraw
                    )
                }
            }

    }
}
