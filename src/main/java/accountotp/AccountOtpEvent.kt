package accountotp

/** What the account code screen reports to [AccountOtpViewModel]. */
sealed class AccountOtpEvent

/** The code is complete and should be checked. */
class VerifyAccountOtpEvent(val otp: String) : AccountOtpEvent()

/** The user asked for a new code. */
data object ResendAccountOtpEvent : AccountOtpEvent()

/** The screen came back; the countdown is shown again from the current seconds. */
data object RestoreAccountTimerEvent : AccountOtpEvent()

/** One more code was tried. */
class AccountOtpAttemptEvent : AccountOtpEvent()

/** The typed code changed. */
class AccountOtpChangedEvent(val otp: String) : AccountOtpEvent()

/** The shown error was dismissed. */
data object ClearAccountOtpErrorEvent : AccountOtpEvent()

/** The user confirmed the code. */
class SubmitAccountOtpEvent(val otp: String) : AccountOtpEvent()
