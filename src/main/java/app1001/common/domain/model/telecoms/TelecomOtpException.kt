package app1001.common.domain.model.telecoms

/** Failures of a telco OTP request. */
sealed class TelecomOtpException(message: String) : Exception(message) {
    /** The gateway refused: too many codes requested (HTTP 429). */
    data object RateLimited : TelecomOtpException("Too many OTP requests")
}
