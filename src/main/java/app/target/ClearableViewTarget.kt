/*
 * A view target that callers can also reset through clear().
 */
package app.target

import android.view.View

interface ClearableViewTarget<T : View?> : ViewTarget<T> {
    fun clear()
}
