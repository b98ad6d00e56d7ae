package Pa

import io.ktor.http.URLBuilder
import io.ktor.http.path

/** R8-merged static facade (ktor URL helpers, ...). */
object l {
    /** `path(*segments)`: sets the URL's path to the segments, each split at '/'. */
    fun k(builder: URLBuilder, segments: Array<String>) = builder.path(*segments)

    /** `ByteChannel(autoFlush)` */
    fun a(autoFlush: Boolean): io.ktor.utils.io.ByteChannel = io.ktor.utils.io.ByteChannel(autoFlush)
}
