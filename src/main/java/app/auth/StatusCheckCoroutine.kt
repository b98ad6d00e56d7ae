/*
 * Checks a code with the gateway and succeeds with true only when the returned status is exactly
 * "ok".
 */
package app.auth

class StatusCheckCoroutine(
    private val code: String,
    private val repository: AccountRepository,
) {
    suspend fun invoke(): Result<Boolean> {
        return Result.runCatchingWithLog {
            repository.getGatewayApi().checkStatus(code).status == "ok"
        }
    }
}
