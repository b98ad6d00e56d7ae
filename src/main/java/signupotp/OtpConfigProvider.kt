package signupotp

/** Settings of the one-time-code screens. */
data class OtpConfig(
    /** Seconds the user waits before another code can be requested. */
    val resendOTPTimer: Int,
)

/** Gives the current [OtpConfig] (read each time a countdown starts). */
fun interface OtpConfigProvider {
    fun getConfig(): OtpConfig
}

/** The backend calls of a one-time-code screen. */
interface OtpService {
    /** Checks [otp] against the code that was sent; true when it matches. */
    suspend fun verifyOtp(otp: String): Boolean

    /** Completes the flow with [otp]; true when the backend accepted it. */
    suspend fun submitOtp(otp: String): Boolean

    /** Sends a new code. */
    suspend fun sendOtp() {}

    /** Whether the account signed in by the code still needs a password. */
    suspend fun needsPassword(): Boolean = false
}
