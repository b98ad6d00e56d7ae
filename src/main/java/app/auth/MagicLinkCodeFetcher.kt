package app.auth

/**
 * Requests a magic-link code via the gateway API.
 * Fails if the returned code is blank.
 *
 * @return Result with the magic-link code string
 */
suspend fun AuthRepository.fetchMagicLinkCode(): Result<String> = runCatchingWithLog {
    val response = gatewayApi().requestMagicLink()
    val magicLinkCode = response.magicLinkCode
    // A blank or whitespace-only code becomes a failed Result instead of being returned as usable.
    if (magicLinkCode.isBlank()) {
        throw IllegalArgumentException("Magic-link response did not contain a code")
    }
    magicLinkCode
}
