/*
 * Holds the editable meme canvas: one observable element list, the selected element id, a
 * drawing-mode flag and the current brush. Elements are added or replaced by id through putElement
 * and indexOfElement, and a replaced element keeps its list position. Brush strokes are BrushPath
 * entries in the same list. finishStroke extends the newest stroke to the stored pointer position
 * and then swaps in a copy with a raised revision through replacePath. Brush changes all go
 * through updateBrush, which builds a new Brush value.
 */
package app.meme.draw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import java.util.Objects

class CanvasState {
    /**
     * Last pointer coordinates; finishStroke draws its closing segment to this point, so they must
     * be set before that call.
     */
    var positionY: Float = 0f
    var positionX: Float = 0f
    var dirty: Boolean = false
    /**
     * Strokes, text and images share this list, and its order is paint order: drawOnBitmap paints
     * from first to last, so later elements cover earlier ones.
     */
    val elements: SnapshotStateList<Element> = SnapshotStateList<Element>()


    var primaryColor: Color = Color.Black
    var secondaryColor: Color = Color.White
    val selectedId: MutableState<String?> = mutableStateOf(null)
    val drawingModeState: MutableState<Boolean> = mutableStateOf<Boolean>(false)
    /**
     * Starts at size 5 in Black because primaryColor is initialized on an earlier line; later
     * changes to primaryColor do not reach the brush, only updateBrush replaces it.
     */
    val brushState: MutableState<Brush> = mutableStateOf<Brush>(Brush(5f, primaryColor))
    /**
     * Read-only views over the same state objects, so readers observe every write made through
     * drawingModeState and brushState.
     */
    val drawingMode: State<Boolean> = drawingModeState
    val brush: State<Brush> = brushState


    /**
     * Replaces the first element with the same id at its index, so it keeps its paint position; an
     * unknown id is appended on top. Selection changes only when select is true, and then to
     * transformable.id whether it was added or replaced.
     */
    fun putElement(transformable: TransformableElement, select: Boolean) {
        val iterator = elements.listIterator()
        var existing: Element? = null

        while (true) {
            if (!iterator.hasNext()) {
                break
            } else {
                val next = iterator.next()
                if (Objects.equals(next.id, transformable.id)) {
                    existing = next
                    break
                }
            }
        }

        if (existing != null) {
            // The scan above only decides between replacing and appending; the index comes from a
            // second scan by indexOfElement.
            val index = indexOfElement(transformable.id)
            if (index != -1) {
                elements[index] = transformable
            }
        } else {
            elements.add(transformable)
        }

        if (select) {
            selectedId.value = transformable.id
        }
    }


    fun clearSelection() {
        selectedId.value = null
    }

    /**
     * Tints (tint) or scales (zoom) the selected image; anything else selected is left alone.
     */
    fun updateImage(tint: Color? = null, zoom: Float? = null) {
        // Returns without change when nothing is selected or the selected element is not an image;
        // the image object is modified directly rather than swapped in the list.
        val image = elements.find { it.id == selectedId.value } as? TransformableElement.ImageElement ?: return
        tint?.let { image.tint = it }
        zoom?.let { image.width = it }
    }

    /**
     * Mask 2 keeps the current color, so with brush (5, Black) a size of 12 gives Brush(12, Black)
     * and Color.Unspecified is discarded.
     */
    fun onBrushSizeChange(size: Float) = updateBrush(this, size, Color.Unspecified, 2)

    /**
     * Mask 1 keeps the current size, so the 0f passed here is discarded.
     */
    fun onBrushColorChange(color: Color) = updateBrush(this, 0f, color, 1)

    fun clearBrushPaths() {
        elements.removeAll { it is BrushPath }
    }

    fun undoBrushPath() {
        // Removes the BrushPath latest in list order; does nothing when there are no strokes.
        getBrushPaths().lastOrNull()?.let { elements.remove(it) }
    }

    fun finishDrawing() {
        drawingModeState.value = false
    }

    fun replacePath(brushPath: BrushPath) {
        // Keeps the same Path object and id but raises revision by one, so the list slot receives
        // a new element even though the path was changed in place. With an unknown id the list
        // stays as is.
        val updated = BrushPath(brushPath.brush, brushPath.path, brushPath.revision + 1, brushPath.id)


        val index = indexOfElement(brushPath.id)

        if (index != -1) {
            elements[index] = updated
        }
    }

    fun getBrushPaths(): List<BrushPath> {
        val list: MutableList<BrushPath> = ArrayList()


        for (o in elements) {

            if (o is BrushPath) {
                list.add(o)
            }
        }
        return list
    }

    fun getTextElement(): TransformableElement.TextItem? {
        val list: MutableList<TransformableElement.TextItem> = ArrayList()


        for (o in elements) {

            if (o is TransformableElement.TextItem) {
                list.add(o)
            }
        }
        // Last TextItem in list order, or null when there is none.
        return list.lastOrNull()
    }

    fun finishStroke() {
        dirty = false
        // last() throws when the list holds no BrushPath, so a stroke must exist before this is
        // called.
        val current = getBrushPaths().last()

        current.path.lineTo(positionX, positionY)
        replacePath(current)
    }


    /**
     * Linear scan for the first element with this id, or -1 when none matches: for ids [a, b, c]
     * and c it returns 2.
     */
    private fun indexOfElement(id: String): Int {
        val iterator = elements.listIterator()
        var index = 0


        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }

            if (Objects.equals(iterator.next().id, id)) {
                break
            }
            index++
        }
        return index
    }


    companion object {
        // Bit 1 of mask keeps the current size, bit 2 keeps the current color
        @JvmStatic
        fun updateBrush(state: CanvasState, size: Float, color: Color, mask: Int) {
            var newSize = size
            var newColor = color
            if (mask and 1 != 0) {
                newSize = state.brushState.value.size
            }

            if (mask and 2 != 0) {
                newColor = state.brushState.value.color
            }


            val brushState = state.brushState
            Objects.requireNonNull(brushState.value)

            // A new Brush object is assigned instead of changing the old one, so observers of
            // brushState see the update.
            brushState.value = Brush(newSize, newColor)
        }
    }
}
