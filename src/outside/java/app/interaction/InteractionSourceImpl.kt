/*
 * Publishes interactions through one shared flow. Suspending emit and non-suspending tryEmit both
 * feed that flow, and interactions exposes it to collectors.
 */
package app.interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class InteractionSourceImpl : MutableInteractionSource {
    /**
     * A full 16-slot buffer drops its oldest value, so emit never suspends.
     */
    val interactionFlow = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(interaction: Interaction) {
        interactionFlow.emit(interaction)
    }

    override fun tryEmit(interaction: Interaction) = interactionFlow.tryEmit(interaction)

    override val interactions: Flow<Interaction> = interactionFlow
}
