/*
 * Renders memes with drawMeme into bitmaps and checks single pixels to confirm layer order,
 * background fill, the source image shown through the template layer, mirroring, padded filled
 * text boxes, brush strokes, per-frame redraw with kept delays, and cropping to a rect. The solid
 * helper builds bitmaps whose left and right halves can differ, which is how mirroring becomes
 * visible.
 */
package app.meme.draw

import android.graphics.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import meme.MemeFrame
import meme.MemeResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Pixel checks of the export at mdpi, where the element box pads 8px left/right and 4px top/bottom. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawMemeTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Fills columns with x below w/2 with left and the rest with right; for w = 10, columns 0 to 4
     * are left and 5 to 9 right.
     */
    private fun solid(w: Int, h: Int, left: Color, right: Color = left): ImageBitmap {
        val bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
        for (x in 0 until w) for (y in 0 until h) bitmap.setPixel(x, y, (if (x < w / 2) left else right).toArgb())
        return bitmap.asImageBitmap()
    }

    // A 20x10 template scaled by 5 lies at (8, 4) to (108, 54) on a 200x100 canvas.
    private fun template() = TransformableElement.ImageElement(
        solid(20, 10, Color.Magenta), Color.White, false, false, IntSize(20, 10), 5f, 0f, Offset.Zero, "template"
    )

    /**
     * Reads an ARGB pixel back as a Compose Color so it compares equal to the named colors.
     */
    private fun ImageBitmap.at(x: Int, y: Int) = Color(asAndroidBitmap().getPixel(x, y))

    @Test
    fun drawsLayersInOrderOnTheBackground() = runBlocking {
        // At scale 1 and offset (12, 16), the padding of 8 and 4 puts the 10x10 sticker at (20,
        // 20) to (30, 30), so (22, 25) and (27, 25) fall in its two halves.
        val sticker = TransformableElement.ImageElement(
            solid(10, 10, Color.Blue, Color.Green), Color.White, true, false, IntSize(10, 10), 1f, 0f, Offset(12f, 16f)
        )
        val text = TransformableElement.TextItem(
            " ", TextAlign.Center, ShadowStyle.ShadowFill, Color.Black, Color.Cyan, "Impact", 0f, 60f, 10f,
            Offset(120f, 60f), 1f
        )
        val stroke = BrushPath(Brush(4f, Color.Black), Path().apply { moveTo(10f, 90f); lineTo(190f, 90f) }, 0, "s")
        // The canvas and the crop rect are both 200x100, so the result keeps the full size and
        // canvas coordinates.
        val result = drawMeme(
            context, IntSize(200, 100), Rect(0, 0, 200, 100), Color.Yellow,
            listOf(template(), sticker, text, stroke), MemeResult.Image(solid(20, 10, Color.Red))
        ) as MemeResult.Image
        val image = result.image
        assertEquals(200, image.width)
        assertEquals(Color.Yellow, image.at(2, 2))
        // the template shows the source image, not its own bitmap
        assertEquals(Color.Red, image.at(60, 40))
        // the sticker covers the template at (20, 20), mirrored: green left, blue right
        assertEquals(Color.Green, image.at(22, 25))
        assertEquals(Color.Blue, image.at(27, 25))
        // a filled text box starts at the text's position and pads its content
        assertEquals(Color.Cyan, image.at(130, 62))
        assertEquals(Color.Cyan, image.at(185, 62))
        // Past the box's right end the background shows again.
        assertEquals(Color.Yellow, image.at(198, 62))
        assertEquals(Color.Black, image.at(100, 90))
    }

    @Test
    fun redrawsEveryFrameAndCropsToTheRect() = runBlocking {
        val frames = listOf(MemeFrame(solid(20, 10, Color.Red), 50), MemeFrame(solid(20, 10, Color.Blue), 70))
        // The crop rect is exactly the template's box, so each output frame is 100x50 and pixel
        // (1, 1) already falls inside the image.
        val result = drawMeme(
            context, IntSize(200, 100), Rect(8, 4, 108, 54), Color.Yellow, listOf(template()), MemeResult.Frames(frames)
        ) as MemeResult.Frames
        // Each frame's delay passes through unchanged and in order.
        assertEquals(listOf(50, 70), result.frames.map { it.delay })
        assertEquals(IntSize(100, 50), result.frames[0].image.let { IntSize(it.width, it.height) })
        assertEquals(Color.Red, result.frames[0].image.at(1, 1))
        // Crop pixel (98, 48) sits at canvas (106, 52), still inside the template.
        assertEquals(Color.Blue, result.frames[1].image.at(98, 48))
        // without a loaded template the canvas is drawn on a blank image
        val empty = drawMeme(context, IntSize(200, 100), Rect(0, 0, 200, 100), Color.Yellow, emptyList(), MemeResult.Empty)
        assertEquals(Color.Yellow, (empty as MemeResult.Image).image.at(100, 50))
    }
}
