package app.util.sequence

/**
 * A sequence that returns no elements.
 *
 * @see emptySequence
 */
internal object EmptySequence : Sequence<Nothing> {
    /**
     * The iterator never has elements, so every pass, first or repeated, ends at once.
     */
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}
