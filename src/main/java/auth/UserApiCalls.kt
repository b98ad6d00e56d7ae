package auth

import app.api.UserApi
import app.auth.session.AuthTokenRefresher
import app1001.common.domain.model.account.UserCredentials
import app1001.common.service.login.model.AddRemoveFavoriteResponse
import app1001.common.service.login.model.FavoriteItem
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.path

/*
 * Favourites calls of the account repository in the forms it makes them. The favourites list
 * belongs to the signed-in account (its bearer token), so the profile ids name no other list.
 */

/** Adds [assetId] to the favourites. */
suspend fun UserApi.addFavorite(assetId: String, @Suppress("UNUSED_PARAMETER") profileId: String): AddRemoveFavoriteResponse =
    addFavorite(assetId)

/** The favourites list. */
suspend fun UserApi.getFavorites(@Suppress("UNUSED_PARAMETER") profileId: String): List<FavoriteItem> = getFavorites()

/** The favourites list as the gateway holds it now. */
suspend fun UserApi.syncFavorites(): List<FavoriteItem> = getFavorites()

/** The signed-in user's account details (GET svod/users). */
suspend fun UserApi.getUser(): UserCredentials =
    httpClient.request {
        url {
            path("svod/users")
            AuthTokenRefresher.addCustomHeaders(this@request)
        }
        method = HttpMethod.Get
    }.body()
