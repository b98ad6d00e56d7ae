package md

/** Minified `kotlinx.coroutines.CancellableContinuation`. */
typealias p<T> = kotlinx.coroutines.CancellableContinuation<T>
