/*
 * Stacks full-size DrawingView layers inside a RelativeLayout so strokes can be drawn in layers
 * and undone layer by layer. Each layer created here is given the shared currentPaint, and the
 * stroke width and color setters update that paint and also the topmost tracked layer. Undo acts
 * on the top layer and drops it once it reports empty, as long as another layer remains below it.
 * Clearing removes every tracked layer and then adds one fresh layer, so drawing can resume
 * straight away.
 */
package com.sytavik.ui.custom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.sytavik.pro.R
import androidx.core.content.ContextCompat
import androidx.core.view.children

class TemplateRelativeLayout : RelativeLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Layers in the order they were added; the last entry is the one that the setters, undo and
     * disableBrush act on.
     */
    private val drawingViews = arrayListOf<DrawingView>()
    private val currentPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorAccent)
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 12f
    }

    var brushEnabled = false

    var strokeWidth: Float
        get() = currentPaint.strokeWidth
        set(value) {
            currentPaint.strokeWidth = value
            // Only the newest layer gets the new value here; older layers are not updated by this
            // setter.
            drawingViews.lastOrNull()?.strokeWidth = value
        }

    var brushColor: Int
        get() = currentPaint.color
        set(value) {
            currentPaint.color = value
            drawingViews.lastOrNull()?.brushColor = value
        }


    fun addDrawingView() {
        val view = DrawingView(context).apply {
            paint = currentPaint
            // A new layer can take strokes at once, whatever the layout's own brushEnabled flag
            // says.
            brushEnabled = true
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        addView(view)
        drawingViews.add(view)

    }

    fun undoDrawing() {
        drawingViews.lastOrNull()?.undo()

        Log.d(TAG, "yeah ${drawingViews.size}")
        // The bottom layer is kept even when it is empty. With a size of 1, nothing is removed;
        // with a size of 2 and an empty top layer, the size drops to 1.
        if (drawingViews.size > 1) {
            Log.d(TAG, "here")
            // Drop the top layer once it has nothing left to undo
            if (drawingViews.last().isEmpty()) {
                removeDrawingView(drawingViews.last())
                Log.d(TAG, "here too")
            }
        }

        // After a removal, this re-enables the brush on the layer that was underneath.
        drawingViews.lastOrNull()?.brushEnabled = true
    }

    fun removeDrawingView(drawingView: DrawingView) {
        removeView(drawingView)
        drawingViews.remove(drawingView)
    }

    fun clearDrawingViews() {
        // Only the tracked layers are removed; any other children of the layout stay.
        for (drawingView in drawingViews) {
            removeView(drawingView)
        }

        drawingViews.clear()
        addDrawingView()
    }

    fun disableBrush() {
        drawingViews.lastOrNull()?.apply {
            brushEnabled = false
        }
        brushEnabled = false
    }

    fun enableBrush() {
        // This checks the real last child rather than drawingViews, so when a non-drawing child is
        // on top, a new layer is added above it.
        val view = children.lastOrNull()
        if (view is DrawingView) {
            view.brushEnabled = true
        } else {
            addDrawingView()
        }
        brushEnabled = true
    }

    companion object {
        private const val TAG = "TemplateRelativeLayout"
    }

}
