package io.ktor.utils.io

/** Minified ktor `ByteWriteChannel`. */
typealias L_2 = ByteWriteChannel
