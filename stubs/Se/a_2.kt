package Se

/** Minified `kotlin.coroutines.Continuation`. */
typealias a_2<T> = kotlin.coroutines.Continuation<T>
