package app.auth

/**
 * Refreshes the session via the gateway API.
 *
 * @return Result with Unit on success or the caught throwable on failure
 */
suspend fun AuthRepository.refreshSession(): Result<Unit> = runCatchingWithLog { gatewayApi().refreshSession() }
