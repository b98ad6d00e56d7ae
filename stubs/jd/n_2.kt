package jd

/** Minified `kotlin.collections.CollectionsKt`. */
object n_2 {
    /** `firstOrNull(list)` */
    fun <T> R0(list: List<T>): T? = list.firstOrNull()

    /** `first(list)` */
    fun <T> P0(list: List<T>): T = list.first()
}
