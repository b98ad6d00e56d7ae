package network

import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode

/**
 * Runs a gateway call for callers that treat "not found" as "no value": a 404 answer gives null,
 * any other failure is thrown.
 */
object ApiCallExecutor {
    suspend fun <T> execute(block: suspend () -> T): T? = try {
        block()
    } catch (e: ResponseException) {
        if (e.response.status == HttpStatusCode.NotFound) null else throw e
    }
}
