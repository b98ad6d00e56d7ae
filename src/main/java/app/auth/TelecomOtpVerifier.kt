package app.auth

import app1001.common.domain.model.telecoms.TelecomVerifyOtpResponse

/**
 * Verifies a telecom OTP outside of the login flow.
 * Returns the verification response.
 */
suspend fun AuthRepository.verifyOtp(
    phoneNumber: String,
    otpCode: String,
): Result<TelecomVerifyOtpResponse> = runCatchingWithLog {
    // isLogin is always false; unlike checkPassword, the number gets no plus prefix.
    gatewayApi().verifyOtp(phoneNumber = phoneNumber, otpCode = otpCode, isLogin = false)
}
