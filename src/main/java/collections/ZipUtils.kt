package collections

/** List helpers of the Compose runtime. */
object ZipUtils {
    /** [list] without the first occurrence of [item]. */
    @JvmStatic
    fun <T> without(list: List<T>, item: T): List<T> = list - item
}
