/*
 * Loading, success, empty or error result with optional data; only Success demands a data
 * argument.
 */
package app.di

sealed class ResultState<out T>(val data: T? = null) {
    class Loading<T>(data: T? = null) : ResultState<T>(data)
    class Success<T>(data: T) : ResultState<T>(data)
    class Empty<T>(data: T? = null) : ResultState<T>(data)
    class Error<T>(data: T? = null) : ResultState<T>(data)
}
