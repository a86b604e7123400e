/*
 * Marks a press as released and refers back to its PressStart.
 */
package app.interaction

class PressRelease(val press: PressStart) : Interaction
