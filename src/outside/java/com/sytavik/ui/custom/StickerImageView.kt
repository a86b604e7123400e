/*
 * Shows one sticker image with a progress indicator, a focus border, copy and delete buttons, and
 * a MultiTouchListener for moving, rotating and scaling. Every constructor calls initView, so the
 * inflated child views exist before any other method touches them. focus switches the border, the
 * buttons and all three gesture flags together. Images come from a resource, a drawable, or a
 * Glide load of a URL or Uri. Glide loads show the progress bar until the listener hides it on
 * success or on failure, and the Uri form can also delete a local file afterwards.
 */
package com.sytavik.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.net.toFile
import b.c.a.Glide
import b.c.a.l.DataSource
import b.c.a.p.RequestListener
import b.c.a.p.i.Target
import com.bumptech.glide.load.engine.GlideException
import com.sytavik.pro.R
import com.sytavik.ui.custom.multitouch.MultiTouchListener
import kotlinx.android.synthetic.main.sticker_image_view.view.*

class StickerImageView : FrameLayout {

    private val mInflater = LayoutInflater.from(context)
    // These are the scale bounds given to the gesture listener, from 0.01 up to 5.
    private val multiTouchListener = MultiTouchListener().apply {
        minimumScale = 0.01f
        maximumScale = 5f
    }

    // With the MULTIPLY mode set in initView, white leaves the image unchanged, while a grey such
    // as 0xFF808080 roughly halves each color channel.
    var tint = Color.WHITE
        set(value) {
            imageView.imageTintList = ColorStateList.valueOf(value)
            field = value
        }

    constructor(context: Context) : super(context) {
        initView()

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }


    private fun initView() {
        // attachToRoot is true, so the inflated views become direct children of this FrameLayout;
        // the synthetic accessors used below depend on that.
        mInflater.inflate(R.layout.sticker_image_view, this, true)

        setOnTouchListener(multiTouchListener)
        imageView.imageTintMode = PorterDuff.Mode.MULTIPLY

    }

    fun setDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    fun getDrawable(): Drawable {
        return imageView.drawable
    }

    fun setImageResource(resource: Int) {
        imageView.setImageResource(resource)
        // A resource is set at once, so the indicator is hidden here without waiting for a
        // callback.
        progressBar.hide()
    }

    fun setOnCopyListener(listener: () -> Unit) {
        copyImage.setOnClickListener {
            listener()
        }
    }

    fun setOnDeleteListener(listener: () -> Unit) {
        deleteImage.setOnClickListener {
            listener()
        }
    }

    fun focus(isFocused: Boolean) {
        // Passing 0 removes the background, which hides the border.
        borderFrame.setBackgroundResource(
            if (isFocused) R.drawable.round_bg_tv
            else 0
        )
        deleteImage.visibility = if (isFocused) View.VISIBLE else View.GONE
        copyImage.visibility = if (isFocused) View.VISIBLE else View.GONE
        copyImageCard.visibility = if (isFocused) View.VISIBLE else View.GONE

        // When the sticker is unfocused, the listener's rotate, translate and scale flags are all
        // turned off.
        multiTouchListener.apply {
            isRotateEnabled = isFocused
            isTranslateEnabled = isFocused
            isScaleEnabled = isFocused
        }
    }

    private fun deleteFile(uri: Uri) {
        try {
            // toFile accepts only Uris with the file scheme and throws otherwise, and the catch
            // swallows that, so other Uris are left as they are.
            val file = uri.toFile()
            file.delete()
        } catch (e: Exception) {
        }
    }

    fun loadImage(url: String) {
        progressBar.show()

        Glide.with(this).load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.hide()

                    Toast.makeText(context, "Failed to load image!", Toast.LENGTH_SHORT).show()
                    // Returning false lets Glide carry on with its default handling, so it still
                    // updates the target imageView itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.hide()

                    return false
                }
            })
            .into(imageView)
    }

    fun loadImage(uri: Uri, deleteOnDone: Boolean = false) {
        progressBar.show()
        Glide.with(this).load(uri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // When deleteOnDone is set, the source file is deleted on failure as well as
                    // on success.
                    if (deleteOnDone)
                        deleteFile(uri)

                    progressBar.hide()
                    Toast.makeText(context, "Failed to load image!", Toast.LENGTH_SHORT).show()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (deleteOnDone)
                        deleteFile(uri)

                    progressBar.hide()
                    return false
                }
            })
            .into(imageView)
    }

    fun flipHorizontal() {
        // Each call adds 180 degrees, so the first call mirrors the image (0 to 180) and a second
        // call restores it (360); the stored value keeps growing.
        imageView.rotationY += 180f
    }

    fun flipVertical() {
        imageView.rotationX += 180f
    }

}
