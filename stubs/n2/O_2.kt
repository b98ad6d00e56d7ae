package n2

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

/** Minified `androidx.media3.common.TrackGroup`. */
typealias O_2 = TrackGroup

/** `length` */
val TrackGroup.a: Int get() = length

/** The formats (private in media3; read through its public accessors). */
val TrackGroup.d: Array<Format> get() = Array(length) { getFormat(it) }
