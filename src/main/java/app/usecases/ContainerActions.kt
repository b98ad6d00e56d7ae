package app.usecases

import auth.AuthRepository

/** What a container list does for its items besides opening them: the user's list (favourites). */
class ContainerActions(private val account: AuthRepository) {

    /** Adds the asset [assetId] to the user's list, or takes it off ([favorite] false). */
    suspend fun setFavorite(assetId: String, favorite: Boolean) {
        (if (favorite) account.addFavorite(assetId, "") else account.removeFavorite(assetId)).getOrThrow()
    }
}
