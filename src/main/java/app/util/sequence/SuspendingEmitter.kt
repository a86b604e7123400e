package app.util.sequence

/**
 * Receives the values produced by a suspending sequence generator.
 */
public abstract class SuspendingEmitter<in T> {
    /**
     * Supplies [value] as the next element; the caller may be suspended.
     */
    public abstract suspend fun emit(value: T)
}
