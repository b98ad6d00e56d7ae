package Xb

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.utils.io.InternalAPI

/** Minified ktor `io.ktor.client.request.HttpRequestBuilder`. */
typealias d_2 = HttpRequestBuilder

/** `body` */
@OptIn(InternalAPI::class)
var HttpRequestBuilder.d: Any
    get() = body
    set(value) {
        body = value
    }
