package login

import androidx.compose.ui.text.input.TextFieldValue
import app1001.common.domain.model.login.App1001CustomEnv

/** What the login screen reports to [LoginViewModel]. */
sealed class LoginEvent

/** The login button was pressed. */
data object LoginClickEvent : LoginEvent()

/** A field of the form changed. */
class LoginInputEvent(val value: LoginInput) : LoginEvent()

/** The shown error was dismissed. */
class LoginClearErrorEvent : LoginEvent()

/** A login option (such as another sign-in method) was chosen. */
class LoginOptionEvent(val value: String) : LoginEvent()

/** A link on the screen (such as "forgot password" or "sign up") was tapped. */
class LoginLinkEvent(val value: String) : LoginEvent()

/** A change of one login field. */
sealed class LoginInput {
    class Username(val value: TextFieldValue) : LoginInput()
    class Password(val value: TextFieldValue) : LoginInput()
}

/** One-off effects of the login screen for its host. */
sealed class LoginEffect

/** Switch the backend environment to [env] (set, or clear, the stored custom environment). */
class SwitchEnvironmentEffect(val env: App1001CustomEnv) : LoginEffect()

/** Open the destination behind a link or option of the login screen. */
class OpenDestinationEffect(val destination: String) : LoginEffect()

/** The user is signed in. */
data object LoggedInEffect : LoginEffect()
