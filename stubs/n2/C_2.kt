package n2

import androidx.media3.common.Metadata

/** Minified `androidx.media3.common.Metadata`. */
typealias C_2 = Metadata

/** The entries (private in media3; read through its public accessors). */
val Metadata.a: Array<Metadata.Entry?> get() = Array(length()) { get(it) }
