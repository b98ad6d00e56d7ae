package network

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

/**
 * A non-2xx answer of the gateway. The clients are built with expectSuccess, so ktor throws its
 * ResponseException; the use cases know it under these names.
 */
typealias ErrorException = ResponseException
typealias RequestErrorException = ResponseException
typealias ResponseErrorException = ResponseException

/** The HTTP status code of the answer. */
fun HttpResponse.code(): Int = status.value
