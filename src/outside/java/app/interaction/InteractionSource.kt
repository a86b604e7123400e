/*
 * Defines a read-only source that exposes interactions as a Kotlin flow.
 */
package app.interaction

import kotlinx.coroutines.flow.Flow

interface InteractionSource {
    val interactions: Flow<Interaction>
}
