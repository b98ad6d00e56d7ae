/*
 * Wraps the account favorites endpoints over a single Ktor client built by AuthTokenRefresher with
 * fixed User-Agent and x-os headers. Adding and removing send PUT or DELETE to the favorites path
 * with the item id appended and decode an AddRemoveFavoriteResponse. Listing sends GET with a
 * locale query parameter and decodes a list. Clearing sends DELETE to the bare path and checks
 * only the status.
 */
package app.api

import app.auth.EmptyStringSupplier
import app.auth.session.AuthTokenRefresher
import app.auth.token.AuthTokenManager
import app1001.common.service.login.model.AddRemoveFavoriteResponse
import app1001.common.service.login.model.FavoriteItem
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.path

class UserApi(
    baseUrl: String,
    authTokenManager: AuthTokenManager,
    val localeCode: String,
) {

    /**
     * The client is created once for each UserApi, so every call shares its base URL, default
     * headers and token manager.
     */
    val httpClient: HttpClient = AuthTokenRefresher.createClient(
        baseUrl,
        mapOf("User-Agent" to "1001/" + "2.36.0", "x-os" to "Android"),
        authTokenManager,
        EmptyStringSupplier.EMPTY_PRIMARY,
    )

    suspend fun addFavorite(favoriteId: String): AddRemoveFavoriteResponse {
        val response = httpClient.request {
            url {
                // Each vararg becomes its own segment, giving
                // svod/accounts/favorites/{favoriteId}. removeFavorite builds the same path but
                // sends DELETE.
                path("svod/accounts/favorites", favoriteId)
                AuthTokenRefresher.addCustomHeaders(this@request)
            }
            method = HttpMethod.Put
        }

        return response.body()
    }

    suspend fun getFavorites(): List<FavoriteItem> {
        val response = httpClient.request {
            url {
                path("svod/accounts/favorites")
                parameters.append("locale", localeCode)
                AuthTokenRefresher.addCustomHeaders(this@request)
            }
            method = HttpMethod.Get
        }

        return response.body()
    }

    // True when the server answers with a 2xx status.
    suspend fun clearFavorites(): Boolean {
        val response = httpClient.request {
            // UrlPathSetter sends index 11 to its else branch, so this DELETE goes to the
            // favorites path with no id.
            url(UrlPathSetter(this, 11))
            method = HttpMethod.Delete
        }

        return response.status.isSuccess()
    }

    suspend fun removeFavorite(favoriteId: String): AddRemoveFavoriteResponse {
        val response = httpClient.request {
            url {
                path("svod/accounts/favorites", favoriteId)
                AuthTokenRefresher.addCustomHeaders(this@request)
            }
            method = HttpMethod.Delete
        }

        return response.body()
    }
}
