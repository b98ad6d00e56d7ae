/*
 * Loads user credentials from the gateway API; a failure is returned inside the Result, logged and
 * reported unless it is a cancellation.
 */
package app.auth

import app1001.common.domain.model.account.UserCredentials

class UserCredentialsCoroutine(
    private val repository: AccountRepository,
) {
    suspend fun invoke(): Result<UserCredentials> {
        return Result.runCatchingWithLog {
            repository.getGatewayApi().getUserCredentials()
        }
    }
}
