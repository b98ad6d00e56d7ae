package io.ktor.utils.io

/** Minified ktor `ByteReadChannel`. */
typealias H_2 = ByteReadChannel
