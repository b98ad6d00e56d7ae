package bc

import io.ktor.http.HttpHeaders

/** Minified ktor `io.ktor.http.HttpHeaders`. */
object w_2 {
    /** `UnsafeHeadersList`: headers the engine sets itself. */
    val a: List<String> get() = HttpHeaders.UnsafeHeadersList

    /** `checkHeaderName(name)` */
    fun a(name: String) = HttpHeaders.checkHeaderName(name)

    /** `checkHeaderValue(value)` */
    fun b(value: String) = HttpHeaders.checkHeaderValue(value)
}
