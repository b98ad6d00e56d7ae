package app.auth

/**
 * Fetches a content token via the gateway API.
 *
 * @return Result with the content token string
 */
suspend fun AuthRepository.fetchContentToken(
    movieId: String,
    contentType: String,
): Result<String> = runCatchingWithLog {
    // Both ids are forwarded unchanged, and the token is returned without a blank check.
    val response = gatewayApi().fetchContentToken(movieId = movieId, contentType = contentType)
    response.token
}
