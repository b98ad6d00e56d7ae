package jd

/** Minified `kotlin.collections.EmptyMap`. */
object w_2 {
    /** `EmptyMap` (the INSTANCE) */
    val a: Map<Nothing, Nothing> = emptyMap()
}
