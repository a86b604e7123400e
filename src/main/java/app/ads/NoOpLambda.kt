package app.ads

/**
 * Do-nothing click handler, shared through one instance instead of a new lambda per use.
 */
class NoOpLambda : () -> Unit {
    override fun invoke() {
    }
    companion object {
        val instance = NoOpLambda()
    }
}
