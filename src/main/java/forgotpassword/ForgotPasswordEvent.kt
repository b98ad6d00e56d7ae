package forgotpassword

/** What the forgot-password screen reports to [ForgotPasswordViewModel]. */
sealed class ForgotPasswordEvent

/** The typed e-mail address changed. */
class ForgotPasswordInputEvent(val value: String) : ForgotPasswordEvent()

/** The user asked for a reset link to be sent to [value]. */
class ForgotPasswordRequestEvent(val value: String) : ForgotPasswordEvent()

/** The user submitted the new password [value]. */
class ForgotPasswordSubmitEvent(val value: String) : ForgotPasswordEvent()
