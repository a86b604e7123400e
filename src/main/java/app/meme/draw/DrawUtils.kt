/*
 * Renders meme elements onto bitmaps. drawMeme picks the source type and calls drawOnBitmap once
 * per animation frame, once for a single image, or once on a blank bitmap. drawOnBitmap fills the
 * background and then paints images, text boxes and brush strokes in list order. The template
 * element is swapped for the source bitmap, and the result goes through cropToRect. drawImage and
 * the text branch apply the same ElementBoxDefaults offsets, so images and text line up inside
 * their element boxes. layoutBuilder picks the StaticLayout API by SDK level.
 */
package app.meme.draw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.rotate
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import java.util.Objects
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import meme.MemeFrame
import meme.MemeResult
import meme.cropToRect

/**
 * Scales, mirrors, tints and rotates one image element onto the canvas at its position. The
 * returned rect starts at 0,0 and carries only the scaled width and height, not the canvas
 * location.
 */
fun drawImage(
    canvas: Canvas,
    context: Context,
    element: TransformableElement.ImageElement
): androidx.compose.ui.geometry.Rect {
    val paint = androidx.compose.ui.graphics.Paint()
    // Modulate multiplies the image colors by the tint, so a white tint leaves the image
    // unchanged.
    paint.colorFilter = ColorFilter.tint(element.tint, BlendMode.Modulate)
    paint.isAntiAlias = true

    val width = element.scaledSize.width
    val height = element.scaledSize.height

    val matrix = Matrix();
    val scaleX = if (element.flippedX) -1f else 1f;
    val scaleY = if (element.flippedY) -1f else 1f;

    matrix.preScale(scaleX, scaleY);

    val base = element.image.asAndroidBitmap()
    // createScaledBitmap throws when scaledSize has a width or height of zero or less.
    val scaled = Bitmap.createScaledBitmap(
        base,
        width,
        height,
        true
    );
    // A scale of -1 on an axis mirrors the scaled copy along that axis; with both flags false the
    // matrix is identity.
    val flipped = Bitmap.createBitmap(scaled, 0, 0, width, height, matrix, true);

    val image = flipped.asImageBitmap()

    val horizontalPadding = dpToPx(context, ElementBoxDefaults.horizontalPadding)
    val verticalPadding = dpToPx(context, ElementBoxDefaults.verticalPadding)
    val startOffset = dpToPx(context, ElementBoxDefaults.startOffset)


    canvas.withSave {
        // The image sits where a text box's content would, past startOffset and inside both
        // paddings.
        canvas.translate(
            element.position.x + startOffset + horizontalPadding,
            element.position.y + verticalPadding
        )
        // Rotation happens after the translate, so the pivot is the image's own center in local
        // coordinates.
        canvas.rotate(
            element.rotation,
            width.toFloat() / 2f,
            height.toFloat() / 2f
        );
        canvas.drawImage(image, Offset.Zero, paint)
    }

    return androidx.compose.ui.geometry.Rect(
        0F,
        0F,
        width.toFloat(),
        height.toFloat()
    )
}

/**
 * From API 23 (M) the builder is used; older devices use the deprecated constructor with normal
 * alignment, spacing multiplier 1, extra spacing 0 and padding included.
 */
private val layoutBuilder = { sequence: CharSequence, paint: TextPaint, width: Int ->
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(sequence, 0, sequence.length, paint, width).build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(
            sequence, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true
        )
    }
}


suspend fun drawMeme(
    context: Context,
    size: IntSize,
    rect: Rect,
    backgroundColor: Color,
    elements: List<Element>,
    source: MemeResult
): MemeResult {
    // Each branch draws the same elements; only the bitmap passed in as the template image
    // differs.
    return when (source) {
        is MemeResult.Frames -> {
            // Frames keep their order, and copy replaces only the image of each frame.
            val result: MutableList<MemeFrame> = ArrayList(source.frames.size)
            for (frame in source.frames) {
                val bitmap = drawOnBitmap(context, size, rect, backgroundColor, elements, frame.image)
                result.add(
                    frame.copy(
                        image = bitmap
                    )
                )
            }

            MemeResult.Frames(result)
        }

        is MemeResult.Image -> {
            val bitmap = drawOnBitmap(context, size, rect, backgroundColor, elements, source.image)
            MemeResult.Image(bitmap)
        }

        else -> {
            // Any other MemeResult kind is drawn on a blank bitmap of the output size and returned
            // as a single image.
            val blank = emptyBitmap(size)
            val bitmap = drawOnBitmap(context, size, rect, backgroundColor, elements, blank)
            MemeResult.Image(bitmap)
        }
    }
}

suspend fun drawOnBitmap(
    context: Context,
    size: IntSize,
    rect: Rect,
    backgroundColor: Color,
    elements: List<Element>,
    bitmap: ImageBitmap?
): ImageBitmap {
    // All bitmap work runs on the IO dispatcher, so the caller's thread is not used for drawing.
    return withContext(Dispatchers.IO) {
        // The source bitmap is never drawn directly here; it appears only through an element whose
        // id is TEMPLATE_ID, so without one the source is absent from the result.
        val image = ImageBitmap(size.width, size.height)

        val canvas = Canvas(image)

        val width = size.width.toFloat()
        val height = size.height.toFloat()

        // Fill the whole bitmap with the background color
        val background = androidx.compose.ui.graphics.Paint()
        background.color = backgroundColor
        background.isAntiAlias = true

        canvas.drawRect(0F, 0F, width, height, background)


        for (element in elements) {
            // Elements with the template id skip normal drawing and go to the else branch.
            if (Objects.equals(element.id, MemeGenerator.TEMPLATE_ID) == false) {
                when (element) {
                    is TransformableElement.ImageElement -> {
                        drawImage(canvas, context, element)
                    }
                    is TransformableElement.TextItem -> {
                        val shadow =
                            element.shadow

                        // Any TextAlign other than Left, Center or Right, such as Start, End or
                        // Justify, falls back to LEFT.
                        val align = when {
                            element.align == TextAlign.Left -> Paint.Align.LEFT
                            element.align == TextAlign.Center -> Paint.Align.CENTER
                            element.align == TextAlign.Right -> Paint.Align.RIGHT
                            else -> Paint.Align.LEFT
                        }

                        val basePaint =
                            Paint().apply {
                                // fontSize 20 at scale 1.5 gives 30 sp, which is 60 px on a
                                // display where one sp is 2 px.
                                textSize = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    (element.fontSize * element.scale),
                                    context.resources.displayMetrics
                                )
                                color = element.color.toArgb()
                                typeface = FontManager.getTypeface(context, element.font)
                                textAlign = align
                                isAntiAlias = true
                                // A sized shadow has zero offsets, so it spreads evenly around the
                                // glyphs; a fill shadow is drawn as a box further down instead.
                                if (shadow is ShadowStyle.ShadowSized) {
                                    setShadowLayer(
                                        shadow.radius,
                                        0f, 0f, element.shadowColor.toArgb()
                                    )
                                }
                            }


                        val paint = TextPaint(basePaint)

                        val horizontalPadding = dpToPx(context, ElementBoxDefaults.horizontalPadding)
                        val verticalPadding = dpToPx(context, ElementBoxDefaults.verticalPadding)
                        val startOffset =
                            dpToPx(context, ElementBoxDefaults.startOffset)
                        val cornerRadius =
                            dpToPx(context, ElementBoxDefaults.cornerRadius)
                        var contentWidth =
                            element.width

                        val text = element.text;

                        // The wrap width is element.width truncated toward zero, so 199.9 wraps at
                        // 199 px.
                        val wrapWidth: Int = contentWidth.toInt()

                        // Prefix every line with a left-to-right mark
                        val markedText = text.lines().stream()
                            .collect(Collectors.joining(Char(10).toString() + "\u200E", "\u200E", ""))

                        // lines() splits on \r\n, \r or \n and the join uses only \n, so the
                        // layout sees uniform line breaks.
                        val layout =
                            layoutBuilder(markedText, paint, wrapWidth)

                        // With content 200 and horizontalPadding 8 the box is 216 wide; height is the
                        // laid-out text plus verticalPadding on each side.
                        val containerWidth = horizontalPadding * 2f + contentWidth
                        val containerHeight =
                            verticalPadding * 2f + layout.height.toFloat()


                        canvas.withSave {
                            // The box starts at startOffset without horizontal padding; the
                            // padding is added to the text origin below.
                            canvas.translate(
                                element.position.x + startOffset,
                                element.position.y
                            )

                            // The pivot is the center of the padded box, so the background and the
                            // text rotate together.
                            canvas.rotate(
                                element.rotation,
                                containerWidth / 2f,
                                (verticalPadding * 2f + layout.height.toFloat()) / 2f
                            );

                            // A fill shadow becomes a rounded box in shadowColor behind the text,
                            // covering the full padded area.
                            if (element.shadow is ShadowStyle.ShadowFill) {
                                val boxPaint = androidx.compose.ui.graphics.Paint()
                                boxPaint.color = element.shadowColor
                                boxPaint.isAntiAlias = true

                                canvas.drawRoundRect(
                                    0F,
                                    0F,
                                    containerWidth,
                                    containerHeight,
                                    cornerRadius,
                                    cornerRadius,
                                    boxPaint
                                )
                            }


                            // The paint is aligned, so each line is anchored at the origin used by
                            // that alignment: for contentWidth 200, Center shifts by 100, Right by
                            // 200 and Left by 0.
                            val x = when (align) {
                                Paint.Align.CENTER -> contentWidth / 2f
                                Paint.Align.RIGHT -> contentWidth
                                else -> 0f
                            }

                            canvas.translate(
                                horizontalPadding + x,
                                verticalPadding
                            )

                            // StaticLayout draws only on a platform canvas, so the Compose canvas
                            // is unwrapped; translations and rotation made above still apply.
                            layout.draw(canvas.nativeCanvas)
                        }

                    }

                    is BrushPath -> {
                        // Stroke width is brush.size in bitmap pixels, with round caps and joins.
                        val strokePaint = androidx.compose.ui.graphics.Paint()
                        strokePaint.color = element.brush.color
                        strokePaint.style = PaintingStyle.Stroke
                        strokePaint.strokeWidth = element.brush.size
                        strokePaint.strokeCap = StrokeCap.Round
                        strokePaint.strokeJoin = StrokeJoin.Round
                        strokePaint.isAntiAlias = true

                        // Path coordinates are used as stored, without the startOffset or padding
                        // applied to images and text.
                        canvas.drawPath(element.path, strokePaint)

                        // The path is shared with the canvas on screen, so it is only read here.
                        element.path.getBounds()
                    }
                }
            }
            else {
                // The template image is drawn with the source bitmap
                when (element) {
                    is TransformableElement.ImageElement -> {

                        // copy leaves the stored element untouched; a missing source bitmap is
                        // replaced by an empty bitmap of the output size.
                        val template = element.copy(
                            image = bitmap ?: emptyBitmap(
                                size
                            )
                        );
                        drawImage(canvas, context, template)
                    }

                    else -> {}
                }
            }
        }

        // The cropToRect result for rect is returned, not the full drawn image.
        cropToRect(image, rect)
    }
}
