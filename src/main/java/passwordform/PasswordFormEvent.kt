package passwordform

import androidx.compose.ui.text.input.TextFieldValue

/** What the set-password form reports to [PasswordFormViewModel]. */
sealed class PasswordFormEvent

/** The password field changed. */
class PasswordChangedEvent(val value: TextFieldValue) : PasswordFormEvent()

/** The form was submitted. */
class PasswordSubmitEvent : PasswordFormEvent()
