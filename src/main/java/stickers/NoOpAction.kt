/*
 * Supplies a shared function object whose invocation does nothing, used as a default callback.
 */
package stickers

object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
