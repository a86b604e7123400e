/*
 * Drives a TemplateRelativeLayout under Robolectric with native graphics. It feeds the layout
 * synthetic touch strokes, then draws it into a bitmap to see where ink lands. The helpers are
 * used in order: a brush is enabled, size() measures and lays out the 100×100 layout so any new
 * child layer gets bounds, stroke() sends the touch events, and inked() reads one pixel's alpha in
 * the x = 50 column.
 */
package com.sytavik.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AndroidJUnit4::class)
class TemplateRelativeLayoutTest {
    private val layout = TemplateRelativeLayout(ApplicationProvider.getApplicationContext<Context>())

    private fun size() {
        // Both exact 100 px specs match the 100×100 bitmap in inked(), so view and pixel
        // coordinates line up. The call is repeated after children are added, because a new layer
        // has no size until it is laid out.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 100, 100)
    }

    /** A horizontal stroke along y, from x 10 to 90. */
    private fun stroke(y: Float) {
        val t = SystemClock.uptimeMillis()
        // Down at x 10, move to 50 and up at 90 all share one timestamp. The move point, x 50, is
        // the column that inked() samples.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_UP to 90f).forEach { (action, x) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
    }

    private fun inked(y: Int): Boolean {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        // A fresh ARGB_8888 bitmap starts fully transparent, so any nonzero alpha means some layer
        // drew at (50, y).
        return Color.alpha(bitmap.getPixel(50, y)) != 0
    }

    @Test
    fun drawsStrokesOnLayersThenUndoesAndClearsThem() {
        layout.brushColor = Color.RED
        layout.strokeWidth = 6f
        layout.enableBrush()
        size()
        stroke(20f)
        assertTrue(inked(20))
        assertEquals(Color.RED, (layout.getChildAt(0) as DrawingView).brushColor)

        // Something put over the drawing gets a new layer above it when the brush comes back.
        layout.addView(ImageView(layout.context))
        layout.enableBrush()
        size()
        // Index 2 sits above the first DrawingView (0) and the ImageView (1), so the new layer is
        // on top of everything.
        assertTrue(layout.getChildAt(2) is DrawingView)
        stroke(60f)
        assertTrue(inked(20) && inked(60))

        // Undoing the top layer's only stroke drops that layer; the first layer stays.
        layout.undoDrawing()
        assertEquals(2, layout.childCount)
        assertTrue(inked(20) && !inked(60))
        layout.undoDrawing()
        assertEquals(2, layout.childCount)
        assertTrue(!inked(20))

        stroke(20f)
        layout.clearDrawingViews()
        size()
        // After clearing, child 0 is no longer a DrawingView but child 1 is, giving [false, true].
        assertEquals(listOf(false, true), listOf(0, 1).map { layout.getChildAt(it) is DrawingView })
        assertTrue(!inked(20))
        layout.disableBrush()
        stroke(20f)
        assertTrue(!inked(20))
    }
}
