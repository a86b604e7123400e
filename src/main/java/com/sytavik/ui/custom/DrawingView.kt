/*
 * Freehand drawing overlay that records each finger stroke as a path paired with its own copy of
 * the paint. While brushEnabled is set, touch down starts a new stroke, moves extend it with
 * smoothed curves and lift-off ends it with a straight segment, each followed by a redraw. Every
 * draw repaints all stored strokes onto an offscreen bitmap sized in onSizeChanged, then copies
 * that bitmap onto the view canvas. undo drops the newest stroke and clear drops them all, while
 * the brush color and width setters affect only strokes started afterwards.
 */
package com.sytavik.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.sytavik.pro.R

class DrawingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Template paint that brushColor and strokeWidth read and write, and that touchStart copies
     * for each new stroke.
     */
    var paint: Paint
    /**
     * Strokes in drawing order; the last entry is the one the current touch extends, and it is
     * also the one undo removes first.
     */
    private var paths: MutableList<Pair<Path, Paint>>
    var brushEnabled = false
    private lateinit var extraBitmap: Bitmap
    private lateinit var extraCanvas: Canvas
    /**
     * Last touch point, used as the control point of the next curve.
     */
    private var currentX = 0f
    private var currentY = 0f

    var strokeWidth: Float
        get() = paint.strokeWidth
        set(value) { paint.strokeWidth = value }
    var brushColor: Int
        get() = paint.color
        set(value) { paint.color = value }

    init {
        paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorAccent)
            // Smooths out edges of what is drawn without affecting shape.
            isAntiAlias = true
            // Dithering affects how colors that are higher precision than the device are down-sampled.
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 12f
        }

        paths = mutableListOf()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recreated on every size change so the offscreen bitmap matches the view; dispatchDraw
        // needs it to exist before the first draw.
        extraBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        extraCanvas = Canvas(extraBitmap)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for down claims the gesture, so the following move and up events arrive
        // here; with the brush off, touches get default handling.
        return if (brushEnabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStart(event)
                    invalidate()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    touchMove(event)
                    invalidate()
                    true
                }
                MotionEvent.ACTION_UP -> {
                    touchUp(event)
                    invalidate()
                    true
                }
                else -> super.onTouchEvent(event)
            }
        } else super.onTouchEvent(event)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Wipes the previous frame so every stroke is repainted from the list, which is how undo
        // and clear visually remove strokes.
        extraBitmap.eraseColor(Color.TRANSPARENT)
        extraCanvas.drawColor(Color.TRANSPARENT)
        // Draw the drawing so far
        canvas.save()
        paths.forEach { path ->
            extraCanvas.drawPath(path.first, path.second)
        }
        canvas.drawBitmap(extraBitmap, 0f, 0f, null)
        canvas.restore()
    }

    // Calculate the center of the two points to draw a more smooth line using quadTo
    private fun touchMove(event: MotionEvent) {
        // QuadTo() adds a quadratic bezier from the last point, approaching control point (x1,y1),
        // and ending at (x2,y2).
        getCurrentPathPair()?.let { pair ->
            pair.first.quadTo(
                currentX,
                currentY,
                (event.x + currentX) / 2,
                (event.y + currentY) / 2
            )
        }
        // Stored after the curve is added: from (0,0), a move to (10,20) curves toward (0,0) and
        // ends at (5,10), and the next move then uses (10,20) as its control point.
        currentX = event.x
        currentY = event.y
    }

    private fun getCurrentPathPair() = paths.lastOrNull()

    private fun touchStart(event: MotionEvent) {
        val path = Path()
        path.moveTo(event.x, event.y)
        // Copying the paint freezes this stroke's color and width, so later brushColor or
        // strokeWidth changes leave existing strokes as drawn.
        val pair = Pair(path, Paint(paint))
        paths.add(pair)
        currentX = event.x
        currentY = event.y
    }

    fun undo() {
        if (paths.isNotEmpty()) {
            paths.removeAt(paths.lastIndex)
        }
        invalidate()
    }

    private fun touchUp(event: MotionEvent) {
        // Closes the gap between the last curve midpoint and the lift-off point.
        getCurrentPathPair()?.first?.lineTo(event.x, event.y)
    }

    fun clear() {
        paths.clear()
        invalidate()
    }

    fun isEmpty() = paths.isEmpty()
}
