package app.auth

import kotlinx.coroutines.CoroutineScope

/**
 * The step after a sign-in: loads the new user's account details. Run with
 * withContext(NonCancellable, PlayerOption(repository, null)) so it finishes even when the
 * caller is cancelled. [previous] is an unused continuation slot, always null.
 */
class PlayerOption(
    private val repository: AccountRepository,
    @Suppress("unused") private val previous: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.loadUserCredentials()
    }
}
