/*
 * Shared function object whose call does nothing, used as a click handler.
 */
package app.ads

class NoOpAction : () -> Unit {
    override fun invoke() {
    }
    companion object {
        val instance = NoOpAction()
    }
}
