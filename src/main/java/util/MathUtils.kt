package util

import androidx.media3.common.util.Util

object MathUtils {
    /** [value] kept within [min]..[max] (media3's Util.constrainValue). */
    fun clamp(value: Long, min: Long, max: Long): Long = Util.constrainValue(value, min, max)
}
