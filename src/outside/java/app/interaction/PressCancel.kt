/*
 * Marks a press as cancelled and refers back to its PressStart.
 */
package app.interaction

class PressCancel(val press: PressStart) : Interaction
