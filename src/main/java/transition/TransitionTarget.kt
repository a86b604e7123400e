package transition

import android.graphics.drawable.Drawable
import android.view.View
import coil.target.Target

/**
 * A basic interface to get the content of a target.
 */
interface TransitionTarget : Target {

    /**
     * @return The [View] that contains the loaded [Drawable].
     */
    fun getView(): View

    /**
     * Return the current [Drawable] being displayed by this [Target].
     *
     * @return The current [Drawable] or `null` if no [Drawable] is being displayed.
     */
    fun getDrawable(): Drawable?
}
