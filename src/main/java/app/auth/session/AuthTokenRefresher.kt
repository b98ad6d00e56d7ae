package app.auth.session

import app.auth.EmptyStringSupplier
import datasource.LocalUserAuthDataSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.util.UUID
import kotlinx.serialization.json.Json
import network.NetworkConfig

/**
 * Builds the HTTP clients of the gateway and partner calls. Every client sends JSON, fails on
 * non-2xx answers (ResponseException), and sends the given default headers. A client built with
 * an auth data source sends its current bearer token on each request.
 */
object AuthTokenRefresher {

    const val APP_VERSION = "2.36.0"

    /** The JSON of every gateway answer; unknown keys are skipped so newer servers stay readable. */
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        encodeDefaults = true
    }

    /** A client for one full URL (partner services), with its own time limits. */
    fun createClient(url: String, headers: Map<String, String>, networkConfig: NetworkConfig): HttpClient =
        build(url, headers, null, null, networkConfig)

    /** A client for [baseUrl] that signs its requests with the token of [localAuthData]. */
    fun createClient(baseUrl: String, headers: Map<String, String>, localAuthData: LocalUserAuthDataSource): HttpClient =
        build(baseUrl, headers, localAuthData, null, NetworkConfig())

    /**
     * The same, with [languageSupplier] giving the Accept-Language of each request (an empty
     * value sends none).
     */
    fun createClient(
        baseUrl: String,
        headers: Map<String, String>,
        localAuthData: LocalUserAuthDataSource,
        languageSupplier: EmptyStringSupplier,
    ): HttpClient = build(baseUrl, headers, localAuthData, languageSupplier, NetworkConfig())

    /** Headers every gateway request carries besides the client's defaults: the app version and a request id. */
    fun addCustomHeaders(requestBuilder: HttpRequestBuilder) {
        requestBuilder.header("x-app-version", APP_VERSION)
        requestBuilder.header("x-request-id", UUID.randomUUID().toString())
    }

    private fun build(
        baseUrl: String,
        headers: Map<String, String>,
        localAuthData: LocalUserAuthDataSource?,
        languageSupplier: EmptyStringSupplier?,
        networkConfig: NetworkConfig,
    ): HttpClient = HttpClient(OkHttp) {
        expectSuccess = true
        install(ContentNegotiation) { json(json) }
        install(HttpTimeout) {
            requestTimeoutMillis = networkConfig.requestTimeoutMillis
            connectTimeoutMillis = networkConfig.connectTimeoutMillis
        }
        defaultRequest {
            url(baseUrl)
            headers.forEach { (name, value) -> header(name, value) }
        }
        install(createClientPlugin("GatewaySession") {
            onRequest { request, _ ->
                if (request.headers[HttpHeaders.ContentType] == null && request.method.value != "GET") {
                    request.contentType(ContentType.Application.Json)
                }
                val token = localAuthData?.getAuthToken().orEmpty()
                // A request that names its own Authorization (a partner token) keeps it.
                if (token.isNotEmpty() && request.headers[HttpHeaders.Authorization] == null) {
                    request.header(HttpHeaders.Authorization, "Bearer $token")
                }
                val language = languageSupplier?.invoke().orEmpty()
                if (language.isNotEmpty()) request.header(HttpHeaders.AcceptLanguage, language)
            }
        })
    }
}
