package Ve

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Minified `kotlinx.coroutines.flow.StateFlow`. */
typealias u0_2<T> = StateFlow<T>

/** The flow a read-only state-flow wrapper delegates to (`ReadonlyStateFlow`'s delegate). */
val <T> StateFlow<T>.a: StateFlow<T>
    get() = this

/** `MutableStateFlow.compareAndSet` */
fun <T> MutableStateFlow<T>.l(expect: T, update: T): Boolean = compareAndSet(expect, update)
