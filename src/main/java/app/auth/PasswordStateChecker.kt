package app.auth

import network.ErrorCode
import network.ErrorException
import network.code

/**
 * Checks with the backend whether a password is already set for the
 * given number. A leading plus is added to the number if it is missing.
 *
 * @param phoneNumber Phone number with or without leading plus
 * @return Boolean indicating whether a password is already set
 */
suspend fun AuthRepository.checkPassword(phoneNumber: String): Result<Boolean> = runCatchingWithLog {
    // Prefix the number with '+' if it is missing
    val normalizedPhoneNumber = if (phoneNumber.startsWith("+")) phoneNumber else "+$phoneNumber"

    val response = gatewayApi().checkPasswordState(phoneNumber = normalizedPhoneNumber)
    // A missing passwordSet field counts as not set, the same as the not-found case below.
    response.passwordSet ?: false
}.recoverCatching { e ->
    // A not-found error means no password has been set.
    if (e is ErrorException && e.response.code() == ErrorCode.NOT_FOUND) {
        // Only NOT_FOUND becomes false; other errors thrown here leave the Result failed rather
        // than escaping.
        false
    } else {
        // Re-throw all other errors
        throw e
    }
}
