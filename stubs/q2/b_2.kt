package q2

import androidx.media3.common.util.Assertions

/** Minified media3 `androidx.media3.common.util.Assertions`. */
object b_2 {
    /** `checkArgument(expression)` */
    fun b(expression: Boolean) = Assertions.checkArgument(expression)

    /** `checkNotNull(reference)` */
    fun <T> k(reference: T?): T = Assertions.checkNotNull(reference)
}
