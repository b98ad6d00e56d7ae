/*
 * Sets one endpoint path on a request's URL builder, chosen by an integer case, and adds the
 * headers from AuthTokenRefresher to the owning request in the same step. An instance is passed to
 * Ktor's url { } builder, which calls invoke on the request's URL builder while the request is
 * being built. The request builder given at construction must be the same request whose URL is
 * being edited, or the headers land on a different request.
 */
package app.api

import app.auth.session.AuthTokenRefresher
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path

// Sets the endpoint path chosen by caseIndex and adds the custom headers to the request.
class UrlPathSetter(
    val requestBuilder: HttpRequestBuilder,
    val caseIndex: Int,
) : (URLBuilder, URLBuilder) -> Unit {

    /**
     * The first argument is the builder that gets written to; the second is never read.
     */
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        // Every branch replaces the path first and then adds the headers, so the headers are
        // attached whichever case is chosen.
        when (caseIndex) {
            0 -> {
                url.path("svod/users/auth/exchange")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            1 -> {
                url.path("/svod/auth/me/magic-link")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            2 -> {
                url.path("mika/api/configurations")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            3 -> {
                url.path("svod/users/password-regex")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            4 -> {
                url.path("svod/subscription")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            5 -> {
                url.path("svod/playheads")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            6 -> {
                url.path("profile/isp")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            7 -> {
                url.path("profile/users/settings/safeMode")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            8 -> {
                url.path("/svod/subscription/latest")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            9 -> {
                url.path("svod/users")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            10 -> {
                url.path("svod/users/logout")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }

            else -> {
                // Every index outside 0 to 10 lands here, including negatives and the 11 that
                // UserApi.clearFavorites passes, so all of them get the bare favorites path.
                url.path("svod/accounts/favorites")
                AuthTokenRefresher.addCustomHeaders(requestBuilder)
            }
        }
    }
}
