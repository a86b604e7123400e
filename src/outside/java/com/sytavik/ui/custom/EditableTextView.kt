/*
 * Text sticker that can be moved, rotated and scaled, built from an inflated layout holding a
 * border frame, a text view and delete and copy controls. Each accessor finds the inner views by
 * id and passes text, size, color, typeface and alignment to the text view. setTextFillColor gives
 * the border frame either an outline or a tinted fill as its background, and drawable remembers
 * whichever is current so focus can restore it. focus shows or hides the controls and turns the
 * listener's gestures on or off, dropping the border when unfocused unless a fill is set.
 */
package com.sytavik.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.card.MaterialCardView
import com.sytavik.pro.R
import com.sytavik.ui.custom.multitouch.MultiTouchListener
import app.meme.draw.FontManager
import core.common.ViewIds

class EditableTextView : FrameLayout {
    var fillColor = 0
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Attached in init; focus turns its rotate, translate and scale on or off together.
     */
    private val multiTouchListener = MultiTouchListener()
    var fontName: String = "Arial Black"
    var alignGravity: Int = Gravity.START
    private val fillDrawable: Drawable
    private var drawable: Drawable

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflation has to come first, because the lookups below and in setTypeface search this
        // view's children by id.
        mInflater.inflate(R.layout.editable_text_view, this, true)
        setOnTouchListener(multiTouchListener)
        setTypeface()
        // Wrapped once and reused by setTextFillColor, which tints it for each color.
        fillDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.round_bg_colored_tv)!!)
        drawable = findViewById<FrameLayout>(ViewIds.borderFrame).background
    }

    fun focus(focus: Boolean) {
        if (focus) {
            findViewById<FrameLayout>(ViewIds.borderFrame)
                .background = drawable
        } else {
            // When unfocused, an unfilled sticker loses its outline entirely, while a filled one
            // keeps its tinted background.
            if (Color.alpha(fillColor) == 0)
                findViewById<FrameLayout>(ViewIds.borderFrame)
                    .setBackgroundResource(0)
        }
        findViewById<ImageView>(ViewIds.deleteText).visibility =
            if (focus) View.VISIBLE else View.GONE
        findViewById<MaterialCardView>(ViewIds.copyTextCard).visibility =
            if (focus) View.VISIBLE else View.GONE
        findViewById<ImageView>(ViewIds.copyText).visibility =
            if (focus) View.VISIBLE else View.GONE
        multiTouchListener.isRotateEnabled = focus
        multiTouchListener.isTranslateEnabled = focus
        multiTouchListener.isScaleEnabled = focus
    }

    fun isTextEmpty(): Boolean {
        return findViewById<TextView>(ViewIds.textView).text.isEmpty()
    }

    fun setAlignment(alignment: Int) {
        alignGravity = alignment
        findViewById<TextView>(ViewIds.textView).gravity = alignGravity
    }

    fun setOnDeleteClickListener(onClick: ()-> Unit) {
        findViewById<ImageView>(ViewIds.deleteText).setOnClickListener { onClick() }
    }

    fun setOnCopyClickListener(onClick: ()-> Unit) {
        findViewById<ImageView>(ViewIds.copyText).setOnClickListener { onClick() }
    }

    fun setTextFillColor(@ColorInt color: Int) {
        // Nearly transparent colors count as no fill: alpha 8 gives 0 and the outline background,
        // while alpha 200 keeps the color and the tinted fill.
        fillColor = if (Color.alpha(color) > 10) color else 0
        if (fillColor == 0) {
            findViewById<FrameLayout>(ViewIds.borderFrame).setBackgroundResource(R.drawable.round_bg_tv)
        } else {
            fillDrawable.setTint(color)
            findViewById<FrameLayout>(ViewIds.borderFrame).background = fillDrawable
        }
        // Cached after every change so that focus(true) brings back the matching background.
        drawable = findViewById<FrameLayout>(ViewIds.borderFrame).background
    }

    fun setTypeface(fontName: String = this.fontName) {
        findViewById<TextView>(ViewIds.textView).typeface = FontManager.getTypeface(context, fontName)
        this.fontName = fontName
    }

    fun getTypeface(): Typeface {
        return findViewById<TextView>(ViewIds.textView).typeface
    }

    fun getTextSize(): Float {
        // Converts pixels back to sp; for example, 48 px at a scaled density of 3 reads as 16.
        return findViewById<TextView>(ViewIds.textView).textSize / resources.displayMetrics.scaledDensity
    }

    fun setTextSize(sp: Float) {
        findViewById<TextView>(ViewIds.textView).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    fun setText(text: String) {
        findViewById<TextView>(ViewIds.textView).text = text
    }

    fun getText(): String {
        return findViewById<TextView>(ViewIds.textView).text.toString()
    }

    fun getTextColor(): Int {
        return findViewById<TextView>(ViewIds.textView).currentTextColor
    }

    fun setTextColor(@ColorInt color: Int) {
        findViewById<TextView>(ViewIds.textView).setTextColor(color)
    }
}
