/*
 * Lists the shadow choices in order: none, then four sized shadows with radius 2, 4, 6 and 8, then
 * fill.
 */
package app.meme.draw

import app.meme.draw.ShadowStyle.ShadowFill
import app.meme.draw.ShadowStyle.ShadowNone
import app.meme.draw.ShadowStyle.ShadowSized

object ShadowPresets {
    val PRESETS = listOf(
        // shadow presets
        ShadowNone,
        ShadowSized(2f, "Shadow 1"),
        ShadowSized(4f, "Shadow 2"),
        ShadowSized(6f, "Shadow 3"),
        ShadowSized(8f, "Shadow 4"),
        ShadowFill
    )
}
