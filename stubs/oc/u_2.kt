package oc

import io.ktor.server.engine.BaseApplicationResponse
import io.ktor.server.response.ResponseHeaders

/** Minified ktor-server engine response (`BaseApplicationResponse`, which the CIO response extends). */
typealias u_2 = BaseApplicationResponse

/** `headers` */
val BaseApplicationResponse.m: ResponseHeaders
    get() = headers

/** `append(name, value, safeOnly)` */
fun ResponseHeaders.f(name: String, value: String, safeOnly: Boolean) = append(name, value, safeOnly)
