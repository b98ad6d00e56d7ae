package signupotp

/** State of the sign-up code screen. */
data class SignupOtpState(
    val otp: String = "",
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val isVerified: Boolean = false,
    /** Whether the countdown has ended, so a new code can be requested. */
    val canResend: Boolean = false,
    /** Whether the backend accepted the submitted code. */
    val isSubmitted: Boolean = false,
    /** Seconds left before a new code can be requested. */
    val resendSeconds: Int = 0,
    /** Whether a new code was requested on this screen. */
    val isResent: Boolean = false,
    /** Codes tried and rejected so far. */
    val failedAttempts: Int = 0,
    /** Whether the account signed in by the code still needs a password. */
    val needsPassword: Boolean = false,
) {
    companion object {
        /**
         * `copy` with a mask of fields to keep: a set bit keeps the field of [state], a clear bit
         * takes the argument. The bits follow the screen's original field order, in which bit 6
         * belongs to no field passed here: otp 0, isLoading 1, hasError 2, isVerified 3,
         * canResend 4, isSubmitted 5, resendSeconds 7, isResent 8, failedAttempts 9.
         */
        @JvmStatic
        fun copyDefault(
            state: SignupOtpState,
            otp: String?,
            isLoading: Boolean,
            hasError: Boolean,
            isVerified: Boolean,
            canResend: Boolean,
            isSubmitted: Boolean,
            resendSeconds: Int,
            isResent: Boolean,
            failedAttempts: Int,
            keep: Int,
        ): SignupOtpState {
            fun kept(bit: Int) = keep and (1 shl bit) != 0
            return SignupOtpState(
                if (kept(0) || otp == null) state.otp else otp,
                if (kept(1)) state.isLoading else isLoading,
                if (kept(2)) state.hasError else hasError,
                if (kept(3)) state.isVerified else isVerified,
                if (kept(4)) state.canResend else canResend,
                if (kept(5)) state.isSubmitted else isSubmitted,
                if (kept(7)) state.resendSeconds else resendSeconds,
                if (kept(8)) state.isResent else isResent,
                if (kept(9)) state.failedAttempts else failedAttempts,
                state.needsPassword,
            )
        }
    }
}
