package jd

/** Minified `kotlin.collections.CollectionsKt` (its `CollectionsKt__CollectionsKt` part). */
object o_2 {
    /** `listOf(vararg elements)` */
    @JvmStatic
    fun <T> m0(vararg elements: T): List<T> = elements.asList()

    /** `listOf(*array)`, where the compiled call hands over an array. */
    @JvmStatic
    @JvmName("m0Array")
    fun <T> m0(elements: Array<out T>): List<T> = elements.asList()

    /** `lastIndex` of a list */
    @JvmStatic
    fun l0(list: List<*>): Int = list.lastIndex
}
