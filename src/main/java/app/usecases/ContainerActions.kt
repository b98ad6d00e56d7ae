package app.usecases

import app.auth.AccountRepository

/** What a container list does for its items besides opening them: the user's list (favourites). */
class ContainerActions(private val account: AccountRepository) {

    /** Adds the asset [assetId] to the user's list, or takes it off ([favorite] false). */
    suspend fun setFavorite(assetId: String, favorite: Boolean) {
        val api = account.getFavoritesApi()
        if (favorite) api.addFavorite(assetId) else api.removeFavorite(assetId)
    }
}
