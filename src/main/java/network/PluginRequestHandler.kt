package network

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder

/**
 * The request hook of a client plugin that sets one header on every request: [headerName] with
 * the value [valueProvider] gives, after [prefix] (e.g. "Authorization: Bearer <token>"). No
 * header is set while the provider gives nothing.
 */
class PluginRequestHandler(
    private val valueProvider: () -> Any?,
    private val headerName: String,
    private val prefix: String,
) : suspend (OnRequestContext, HttpRequestBuilder, Any) -> Unit {

    override suspend fun invoke(context: OnRequestContext, request: HttpRequestBuilder, content: Any) {
        val value = valueProvider()?.toString()
        if (value.isNullOrEmpty()) return
        request.headers[headerName] = if (prefix.isEmpty()) value else "$prefix $value"
    }
}
