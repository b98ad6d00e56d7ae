package app.usecases

import app.auth.AccountRepository
import app.auth.SubmitEventWrapper
import app.auth.stringActionRunner

/** What a container list does for its items besides opening them: the user's list (favourites). */
class ContainerActions(private val account: AccountRepository) {

    /** Adds the asset [assetId] to the user's list, or takes it off ([favorite] false). */
    suspend fun setFavorite(assetId: String, favorite: Boolean) {
        val result = if (favorite) stringActionRunner(assetId, account) else SubmitEventWrapper(assetId, account)()
        result.getOrThrow()
    }
}
