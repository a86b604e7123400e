/*
 * Callbacks for load start, failure and readiness, each taking an optional drawable.
 */
package app.target

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun onLoadStarted(drawable: Drawable?)
    fun onLoadFailed(drawable: Drawable?)
    fun onResourceReady(drawable: Drawable?)
}
