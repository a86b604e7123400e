/*
 * Shadow choices as two fixed singletons plus a sized variant carrying a radius, each with a
 * label.
 */
package app.meme.draw

sealed class ShadowStyle(
    val label: String,
) {
    object ShadowFill : ShadowStyle(
        "Fill",
    )

    object ShadowNone : ShadowStyle(
        "None",
    )

    class ShadowSized(val radius: Float, label: String) : ShadowStyle(
        label,
    )
}
