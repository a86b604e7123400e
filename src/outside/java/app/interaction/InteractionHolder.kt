/*
 * Wraps a HeldInteraction so it can be passed as an Interaction.
 */
package app.interaction

class InteractionHolder(val interaction: HeldInteraction) : Interaction
