/*
 * Fetches the password rule response from the gateway API; a failure is returned inside the
 * Result, logged and reported unless it is a cancellation.
 */
package app.auth

import app1001.common.domain.model.login.PasswordRegexResponse

class PasswordRegexCoroutine(
    private val repository: AccountRepository,
) {
    suspend fun invoke(): Result<PasswordRegexResponse> {
        return Result.runCatchingWithLog {
            repository.getGatewayApi().getPasswordRegex()
        }
    }
}
