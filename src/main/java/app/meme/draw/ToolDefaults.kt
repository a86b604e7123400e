package app.meme.draw

/**
 * Slider ranges of the editors: zoom is a scale factor (images and text), brush size is in pixels.
 */
object ToolDefaults {
    val zoomRange: ClosedFloatingPointRange<Float> = 0.2f..4f
    val brushSizeRange: ClosedFloatingPointRange<Float> = 1f..60f
}
