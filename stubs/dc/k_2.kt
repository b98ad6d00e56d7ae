@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package dc

/** Minified ktor `io.ktor.http.cio.CIOMultipartDataBase`. */
typealias k_2 = io.ktor.http.cio.CIOMultipartDataBase
