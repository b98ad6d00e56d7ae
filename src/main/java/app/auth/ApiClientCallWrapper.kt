package app.auth

import authcall.AuthorizedCall

/**
 * Envuelve la llamada a [ApiClientFetch] con el helper [AuthorizedCall].
 */
class ApiClientCallWrapper(private val repository: AccountRepository) {
    suspend operator fun invoke(): Result<Any?> {
        // A fresh ApiClientFetch is built per call; AuthorizedCall delivers its outcome as a
        // Result.
        return AuthorizedCall.execute(
            repository.localUserAuthDataSource,
            { ApiClientFetch(repository)() }
        )
    }
}
