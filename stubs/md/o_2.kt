package md

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Minified `kotlin.coroutines.EmptyCoroutineContext`. */
object o_2 {
    /** `INSTANCE` */
    val a: CoroutineContext = EmptyCoroutineContext
}
