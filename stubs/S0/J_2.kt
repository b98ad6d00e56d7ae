package S0

/**
 * Minified Compose `TextRange` reads on a packed range (start in the high 32 bits, end in the low
 * 32 bits): [e] its min, [d] its max, [c] its length.
 */
object J_2 {
    private fun start(packed: Long): Int = (packed shr 32).toInt()
    private fun end(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()

    fun e(packed: Long): Int = minOf(start(packed), end(packed))
    fun d(packed: Long): Int = maxOf(start(packed), end(packed))
    fun c(packed: Long): Int = d(packed) - e(packed)

    /** `TextRange.collapsed`: start and end are the same. */
    fun b(packed: Long): Boolean = start(packed) == end(packed)
}
