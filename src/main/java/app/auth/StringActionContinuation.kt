/*
 * Passes the key to the favorites API's addFavorite; exceptions propagate uncaught.
 */
package app.auth

suspend fun stringActionContinuation(
    service: AuthRepository,
    key: String
) {
    service.getFavoritesApi().addFavorite(key)
}
