/*
 * Declares a keyed readable state that can be called as a function and exposes a view.
 */
package app.collect

interface ReadableValue<T, V> : ReadableState<V>, (T) -> V {
    fun get(key: T): V

    fun view(): ReadableValueView<T, V>

    interface ReadableValueView<T, V> : Emitter<V>, (T) -> V
}
