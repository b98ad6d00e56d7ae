package q2

import androidx.media3.common.util.Util
import java.io.Closeable

/** Minified media3 `androidx.media3.common.util.Util`. */
object x_2 {
    /** `Util.SDK_INT` */
    val a: Int get() = Util.SDK_INT

    /** `Util.closeQuietly(closeable)` */
    fun g(closeable: Closeable?) = Util.closeQuietly(closeable)
}
