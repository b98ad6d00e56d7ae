package signupotp

/** What the sign-up code screen reports to [SignupOtpViewModel]. */
sealed class SignupOtpEvent

/** The code is complete and should be checked. */
class VerifySignupOtpEvent(val otp: String) : SignupOtpEvent()

/** The user asked for a new code. */
data object ResendSignupOtpEvent : SignupOtpEvent()

/** The screen came back; the countdown is shown again from the current seconds. */
data object RestoreSignupTimerEvent : SignupOtpEvent()

/** One more code was tried. */
class SignupOtpAttemptEvent : SignupOtpEvent()

/** The typed code changed. */
class SignupOtpChangedEvent(val otp: String) : SignupOtpEvent()

/** The shown error was dismissed. */
data object ClearSignupOtpErrorEvent : SignupOtpEvent()

/** The user confirmed the code. */
class SubmitSignupOtpEvent(val otp: String) : SignupOtpEvent()
