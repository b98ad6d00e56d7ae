/*
 * Calls the gateway's svod endpoints through one shared Ktor client. Most calls go through send,
 * which sets the path, custom headers, method and an optional serialized body. Every response that
 * carries tokens passes through store before it is returned, so the local auth data always matches
 * the latest token answer.
 */
package api

import app.api.UrlPathSetter
import app.auth.session.AuthTokenRefresher
import app1001.common.domain.model.StatusResponse
import app1001.common.domain.model.login.AuthTokensResponse
import app1001.common.domain.model.rating.RatingIdResponse
import app1001.common.domain.model.rating.RatingVisibilityResponse
import datasource.LocalUserAuthDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.path
import kotlinx.serialization.Serializable

/**
 * [AuthenticationApi] over the gateway at [baseUrl]. Sign-in, sign-up, renewal and linking store
 * the tokens they receive in [localUserAuthDataSource]; logout forgets them.
 */
class AuthenticationApiImpl(
    baseUrl: String,
    private val localUserAuthDataSource: LocalUserAuthDataSource,
) : AuthenticationApi {

    /**
     * The instance builds one client that sends these fixed headers on every request and is given
     * the local auth data source.
     */
    private val httpClient: HttpClient = AuthTokenRefresher.createClient(
        baseUrl = baseUrl,
        headers = mapOf("User-Agent" to "1001/" + AuthTokenRefresher.APP_VERSION, "x-os" to "Android"),
        localAuthData = localUserAuthDataSource,
    )

    /**
     * This body serves sign-in, sign-up and forgot-password; for sign-in the username goes into
     * the email field.
     */
    @Serializable
    private data class Credentials(val email: String, val password: String)

    /**
     * The three passwords are sent as given; no local check compares the new and confirmed ones.
     */
    @Serializable
    private data class PasswordChange(val deviceId: String, val currentPassword: String, val newPassword: String, val confirmPassword: String)

    @Serializable
    private data class RefreshRequest(val refreshToken: String)

    @Serializable
    private data class LinkRequest(val provider: String, val idToken: String)

    @Serializable
    private data class VerifyRequest(val token: String, val action: String)

    @Serializable
    private data class RatingRequest(val contentId: String, val authToken: String, val ratingType: String, val ratingValue: String)

    /**
     * The default lets an answer without the field decode as not entitled.
     */
    @Serializable
    private data class Entitlement(val entitled: Boolean = false)

    /**
     * The segments replace the URL path under the base URL. Callers with no payload pass null, as
     * Unit for GET, so no body is set.
     */
    private suspend inline fun <reified B> send(method: HttpMethod, body: B?, vararg path: String): HttpResponse =
        httpClient.request {
            url {
                path(*path)
                AuthTokenRefresher.addCustomHeaders(this@request)
            }
            this.method = method
            if (body != null) setBody(body)
        }

    /**
     * Tokens are saved exactly as received. The logged-in flag becomes true only for a non-empty
     * auth token, so an answer with an empty auth token stores the tokens but marks the user
     * signed out.
     */
    private fun store(tokens: AuthTokensResponse): AuthTokensResponse {
        localUserAuthDataSource.setAuthTokens(tokens.resetToken, tokens.authToken, tokens.refreshToken)
        localUserAuthDataSource.setLoggedIn(!tokens.authToken.isNullOrEmpty())
        return tokens
    }

    override suspend fun login(username: String, password: String): AuthTokensResponse =
        store(send(HttpMethod.Post, Credentials(username, password), "svod", "users", "sign-in").body())

    /**
     * The finally block clears the local user data even when the request throws, and the exception
     * still reaches the caller.
     */
    override suspend fun logout() {
        try {
            httpClient.request {
                // This URL comes from UrlPathSetter rather than send, so addCustomHeaders is not
                // applied to this request.
                url(UrlPathSetter(this, 10))
                method = HttpMethod.Post
            }
        } finally {
            localUserAuthDataSource.clearUserData()
        }
    }

    override suspend fun signUp(email: String, password: String): AuthTokensResponse =
        store(send(HttpMethod.Post, Credentials(email, password), "svod", "users", "sign-up").body())

    /**
     * The refresh token is read from storage at call time. The renewed tokens then go through
     * store, which can also change the logged-in flag.
     */
    override suspend fun renewToken(): AuthTokensResponse =
        store(send(HttpMethod.Post, RefreshRequest(localUserAuthDataSource.getRefreshToken()), "svod", "users", "auth", "refresh").body())

    override suspend fun changePassword(
        deviceId: String,
        currentPassword: String,
        newPassword: String,
        confirmPassword: String,
    ): StatusResponse =
        send(HttpMethod.Post, PasswordChange(deviceId, currentPassword, newPassword, confirmPassword), "svod", "users", "password").body()

    /**
     * Only the entitled flag of the decoded answer is returned.
     */
    override suspend fun getEntitlement(assetId: String): Boolean =
        send<Unit>(HttpMethod.Get, null, "svod", "entitlements", assetId).body<Entitlement>().entitled

    override suspend fun resetPassword(email: String, password: String): StatusResponse =
        send(HttpMethod.Post, Credentials(email, password), "svod", "users", "forgot-password").body()

    override suspend fun linkAccount(provider: String, idToken: String): AuthTokensResponse =
        store(send(HttpMethod.Post, LinkRequest(provider, idToken), "svod", "users", "link").body())

    override suspend fun verifyEmail(token: String, action: String): StatusResponse =
        send(HttpMethod.Post, VerifyRequest(token, action), "svod", "users", "verify-email").body()

    override suspend fun requestRatingId(contentId: String, authToken: String, ratingType: String, ratingValue: String): RatingIdResponse =
        send(HttpMethod.Post, RatingRequest(contentId, authToken, ratingType, ratingValue), "svod", "ratings").body()

    /**
     * The rating id becomes a path segment, followed by "visibility".
     */
    override suspend fun getRatingVisibility(ratingId: String): RatingVisibilityResponse =
        send<Unit>(HttpMethod.Get, null, "svod", "ratings", ratingId, "visibility").body()
}
