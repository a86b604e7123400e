package transition

import coil.request.ImageResult

/**
 * Suspending lets an implementation return only after its animation has finished.
 */
interface Transition {

    /**
     * Applies the result to the target, animating the change if this transition does so.
     */
    suspend fun transition(target: TransitionTarget, result: ImageResult)

    companion object {
        const val defaultDuration = 0
    }
}
