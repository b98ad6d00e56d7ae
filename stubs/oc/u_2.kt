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

/** The response's header names, one per value, in the order set (the engine's name list). */
val BaseApplicationResponse.i: List<String>
    get() = headers.allValues().entries().flatMap { (name, values) -> values.map { name } }

/** The response's header values, parallel to [i] (the engine's value list). */
val BaseApplicationResponse.j: List<String>
    get() = headers.allValues().entries().flatMap { (_, values) -> values }
