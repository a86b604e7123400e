/*
 * Records the start of a press together with its position offset.
 */
package app.interaction

import androidx.compose.ui.geometry.Offset

class PressStart(val position: Offset) : Interaction
