/*
 * Declares Emitter as a Producer that is also a Kotlin Function.
 */
package app.collect

interface Emitter<R> : Producer<R>, Function<R>
