package app.meme.draw

/**
 * One layer of the meme canvas: a text, an image (TransformableElement) or a brush stroke (BrushPath).
 * Layers are found, replaced and removed by id.
 */
abstract class Element(val id: String)
