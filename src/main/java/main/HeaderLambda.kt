package main

import io.ktor.http.HeadersBuilder

/** Adds each captured header (name to value) to the request headers it is run on. */
@Suppress("UNUSED_PARAMETER")
class HeaderLambda(private val headers: Map<*, *>, kind: Int) : (Any?) -> Unit {
    override fun invoke(builder: Any?) {
        val target = builder as HeadersBuilder
        for ((name, value) in headers) {
            if (name != null && value != null) target.append(name.toString(), value.toString())
        }
    }
}
