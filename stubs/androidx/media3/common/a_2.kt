package androidx.media3.common

/** Minified `androidx.media3.common.Format`. */
typealias a_2 = Format

/** `sampleMimeType` */
val Format.o: String?
    get() = sampleMimeType
