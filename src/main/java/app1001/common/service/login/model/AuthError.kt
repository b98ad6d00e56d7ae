package app1001.common.service.login.model

/** Why a sign-in step failed, as the sign-in screens show it. */
sealed class AuthError(message: String) : Exception(message) {
    /** Wrong user name or password. */
    class InvalidCredentials : AuthError("Invalid credentials")

    /** The account is blocked or not allowed to sign in. */
    class AccountLocked : AuthError("Account locked")

    /** Too many attempts; try later. */
    class TooManyAttempts : AuthError("Too many attempts")

    /** The password does not meet the gateway's rule. */
    class WeakPassword : AuthError("Password does not meet the rules")

    /** The reset or QR token is no longer valid. */
    class Expired : AuthError("Expired")

    /** The QR sign-in belongs to another device. */
    class WrongDevice : AuthError("QR code of another device")

    /** Any other failure, with the gateway's status. */
    class Other(val status: Int, detail: String) : AuthError("Sign-in failed ($status) $detail")
}
