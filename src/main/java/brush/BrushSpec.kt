package brush

import android.graphics.Shader

/**
 * A brush as shaderbrush.createBrush reads it: solid or not, an optional shader, and an ARGB
 * colour.
 */
class BrushSpec(val isSolid: Boolean, val shader: Shader?, val color: Int)
