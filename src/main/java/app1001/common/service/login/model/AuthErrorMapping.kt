package app1001.common.service.login.model

import io.ktor.http.HttpStatusCode

/** The sign-in error for a failed login answer ([body] is the gateway's error text). */
fun mapAuthLoginError(status: HttpStatusCode, body: String): Throwable = when {
    status == HttpStatusCode.Unauthorized -> AuthError.InvalidCredentials()
    status == HttpStatusCode.Forbidden || body.contains("LOCKED", ignoreCase = true) -> AuthError.AccountLocked()
    status == HttpStatusCode.TooManyRequests -> AuthError.TooManyAttempts()
    else -> AuthError.Other(status.value, body)
}

/** The error for a failed password reset. */
fun mapAuthPasswordError(status: HttpStatusCode): Throwable = when (status) {
    HttpStatusCode.BadRequest -> AuthError.WeakPassword()
    HttpStatusCode.Unauthorized, HttpStatusCode.Gone -> AuthError.Expired()
    HttpStatusCode.TooManyRequests -> AuthError.TooManyAttempts()
    else -> AuthError.Other(status.value, "")
}

/** The error for a failed QR sign-in step. */
fun mapAuthQrLoginError(status: HttpStatusCode, body: String): Throwable = when {
    status == HttpStatusCode.Gone || body.contains("EXPIRED", ignoreCase = true) -> AuthError.Expired()
    body.contains("DEVICE_MISMATCH", ignoreCase = true) -> AuthError.WrongDevice()
    status == HttpStatusCode.TooManyRequests -> AuthError.TooManyAttempts()
    else -> AuthError.Other(status.value, body)
}
