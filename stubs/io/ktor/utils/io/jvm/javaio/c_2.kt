package io.ktor.utils.io.jvm.javaio

import kotlin.coroutines.Continuation

/**
 * Minified ktor `BlockingAdapter` (the bridge of a blocking stream onto a byte channel, which the
 * library keeps internal): [b] is the continuation of its pumping coroutine, resumed when it ends.
 */
class c_2(@JvmField val b: Continuation<Any?>)
