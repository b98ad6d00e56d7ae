package app.auth

/**
 * Exchanges the given credentials for auth tokens and stores them.
 *
 * @param loginName User login name for the exchange
 * @param secret Password for the exchange
 * @param keepSignedIn Persistent session preference
 * @return Result with Unit on success or the caught throwable on failure
 */
suspend fun AuthRepository.exchangeTokens(
    loginName: String,
    secret: String,
    keepSignedIn: Boolean,
): Result<Unit> = runCatchingWithLog {
    // An empty device id becomes null, so no empty-string id is sent; any non-empty id passes
    // through unchanged.
    val deviceId = deviceInfo.id.takeIf { it.isNotEmpty() }
    val response = gatewayApi().exchangeToken(
        loginName = loginName,
        password = secret,
        keepSignedIn = keepSignedIn,
        deviceId = deviceId,
    )

    // Store the returned tokens
    authTokenManager.setAuthTokens(
        authToken = response.resetToken,
        mainToken = response.authToken,
        refreshToken = response.refreshToken,
    )
}
