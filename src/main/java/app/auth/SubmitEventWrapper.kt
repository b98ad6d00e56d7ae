package app.auth

import authcall.AuthorizedCall

/**
 * Envuelve la llamada a [SubmitEvent] con el helper [AuthorizedCall].
 */
class SubmitEventWrapper(
    private val eventName: String,
    private val repository: AccountRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        // A new SubmitEvent is built per call, and AuthorizedCall reports its outcome as
        // Result<Unit>.
        return AuthorizedCall.execute(
            repository.localUserAuthDataSource,
            { SubmitEvent(eventName, repository)() }
        )
    }
}
