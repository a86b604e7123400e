/*
 * A shared no-op handler for places that require a callback but need no action.
 */
package app.meme

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
