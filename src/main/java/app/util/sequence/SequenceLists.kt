/*
 * Sequence helpers that iterate once: an index lookup by counting down, and copies into lists.
 */
package app.util.sequence

fun <T> Sequence<T>.elementAt(index: Int): T {
    if (index < 0) throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
    var remaining = index
    for (element in this) {
        // Index 2 returns the third element, and a shorter sequence falls through to the throw
        // below.
        if (remaining == 0) return element
        remaining -= 1
    }
    throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
}

fun <T> Sequence<T>.toList(): List<T> = toMutableList().toList()

fun <T> Sequence<T>.toMutableList(): MutableList<T> =
    ArrayList<T>().also { list ->
        for (element in this) {
            list.add(element)
        }
    }
