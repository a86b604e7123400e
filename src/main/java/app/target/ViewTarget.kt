/*
 * A drawable callback target that also returns its bound view of type T.
 */
package app.target

import android.view.View

interface ViewTarget<T : View?> : DrawableTarget {
    fun getView(): T
}
