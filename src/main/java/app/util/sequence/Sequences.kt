/*
 * Builders that return the shared EmptySequence for a null seed or no elements. Iterator-backed
 * sequences throw if they are iterated twice.
 */
package app.util.sequence

fun <T> Iterator<T>.asSequence(): Sequence<T> =
    Sequence { this }.constrainOnce()

fun <T : Any> generateSequence(
    seed: T?,
    nextFunction: (T) -> T?
): Sequence<T> = if (seed == null) EmptySequence
else kotlin.sequences.generateSequence({ seed }, nextFunction)

fun <T> sequenceOf(vararg elements: T): Sequence<T> =
    if (elements.isEmpty()) EmptySequence
    else elements.asSequence()
