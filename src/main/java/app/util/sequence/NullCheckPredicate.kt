/*
 * A function object that returns true exactly when its argument is null.
 */
package app.util.sequence

object NullCheckPredicate : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return value == null
    }
}
