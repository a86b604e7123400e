/*
 * A contract for a source that reports an item count and supplies its items as a nullable
 * Sequence.
 */
package app.source

interface ItemSource<T> {

    val count:Int

    fun getItems(): Sequence<T>?
}
