/*
 * Runs stringActionContinuation through ApiCallExecutor with the repository's network config,
 * returning Result<Unit>.
 */
package app.auth

import apicall.ApiCallExecutor

internal suspend fun stringActionRunner(
    key: String,
    repository: AuthRepository
): Result<Unit> {
    return ApiCallExecutor.execute(repository.networkConfig) {
        stringActionContinuation(repository, key)
    }
}
