/*
 * Extends an interaction source with suspending and non-suspending ways to publish.
 */
package app.interaction

interface MutableInteractionSource : InteractionSource {
    suspend fun emit(interaction: Interaction)
    fun tryEmit(interaction: Interaction): Boolean
}
