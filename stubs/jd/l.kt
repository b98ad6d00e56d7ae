package jd

/** Minified `kotlin.collections.ArraysKt`. */
object l {
    /** `copyOfRange(array, from, to)` with the indices first (R8 moved the ints ahead). */
    fun I0(from: Int, to: Int, array: ByteArray): ByteArray = array.copyOfRange(from, to)
}
