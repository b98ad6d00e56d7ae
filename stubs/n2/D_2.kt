package n2

import androidx.media3.common.MimeTypes

/** Minified media3 `MimeTypes`. */
object D_2 {
    /** `MimeTypes.isImage(mimeType)` */
    fun k(mimeType: String?): Boolean = MimeTypes.isImage(mimeType)
}
