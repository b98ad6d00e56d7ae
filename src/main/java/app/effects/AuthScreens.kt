package app.effects

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.dispatch3.FunctionDispatch
import app.auth.fetchMagicLinkCode
import app.inject.BaseActivity
import app.player.PlayerCallbacks
import auth.tvflow.TvFlowViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.inject.SIGN_UP
import app.inject.componentViewModel
import app.inject.factoryOwner
import forgotpassword.ForgotPasswordInputEvent
import forgotpassword.ForgotPasswordRequestEvent
import forgotpassword.ForgotPasswordSubmitEvent
import forgotpassword.ForgotPasswordViewModel
import hints.FieldHint
import login.LoggedInEffect
import login.LoginClickEvent
import login.LoginEffect
import login.LoginInput
import login.LoginInputEvent
import login.LoginViewModel
import login.OpenDestinationEffect
import login.SwitchEnvironmentEffect
import passwordform.PasswordChangedEvent
import passwordform.PasswordFormViewModel
import passwordform.PasswordSubmitEvent
import signupotp.ResendSignupOtpEvent
import signupotp.SignupOtpChangedEvent
import signupotp.SignupOtpViewModel
import signupotp.SubmitSignupOtpEvent
import tv.app1001.android.R

// The sign-in flow's forms, each the plainest one its view model's state and events need. Their
// events go through the bound references of app.dispatch3.FunctionDispatch, as the view models
// expect: kind 8 the login form, 7 forgot password, 0 the phone code, 9 the set-password form.

/** The login form of [viewModel]; its effects go to [onEffect] (an environment switch is done here). */
@Composable
internal fun ColumnScope.LoginForm(viewModel: LoginViewModel, buttonLabel: String, onEffect: (LoginEffect) -> Unit) {
    val onEvent = remember(viewModel) {
        FunctionDispatch(1, viewModel, LoginViewModel::class.java, "onEvent", "onEvent(Llogin/LoginEvent;)V", 0, 8)
    }
    val state by viewModel.stateFlow().collectAsState()
    var submitted by rememberSaveable { mutableStateOf(false) }
    val activity = LocalContext.current.factoryOwner() as? BaseActivity
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            if (effect is SwitchEnvironmentEffect && activity != null) {
                // The hidden switch: the gateway of the chosen environment is used from the restart on.
                activity.appComponent.authData.setTestingEnv(effect.env)
                activity.recreate()
            } else {
                onEffect(effect)
            }
        }
    }
    OutlinedTextField(
        state.usernameField,
        { onEvent.invoke(LoginInputEvent(LoginInput.Username(it))) },
        label = { Text(stringResource(R.string.authLoginName)) },
        modifier = Modifier.fillMaxWidth().testTag("login_username"),
    )
    OutlinedTextField(
        state.passwordField,
        { onEvent.invoke(LoginInputEvent(LoginInput.Password(it))) },
        label = { Text(stringResource(R.string.authPassword)) },
        visualTransformation = PasswordVisualTransformation(),
        modifier = Modifier.fillMaxWidth().testTag("login_password"),
    )
    // The form sends nothing while a field is blank; after a try it says what is missing.
    if (submitted && !viewModel.isInputValid()) ErrorText(stringResource(R.string.authFieldsRequired), "login_validation")
    state.errorMessage?.let { ErrorText(it, "login_error") }
    Button(
        onClick = {
            submitted = true
            onEvent.invoke(LoginClickEvent)
        },
        enabled = !state.isLoading,
        modifier = Modifier.fillMaxWidth().testTag("login_submit"),
    ) { Text(buttonLabel) }
}

/** A new account: e-mail address and password, through the login form's view model for sign-up. */
@Composable
fun SignUpScreen(onUpPress: () -> Unit, onSignedIn: () -> Unit) {
    val viewModel = componentViewModel<LoginViewModel>(key = SIGN_UP)
    ScreenFrame(stringResource(R.string.navSignUp), "sign_up_screen", onUpPress) {
        LoginForm(viewModel, stringResource(R.string.navSignUp)) { effect -> if (effect == LoggedInEffect) onSignedIn() }
    }
}

/**
 * Forgot password: the account's e-mail address, then the new password, which the gateway sets
 * once the user confirms it from its e-mail.
 */
@Composable
fun ForgotPasswordScreen(onUpPress: () -> Unit) {
    val viewModel = componentViewModel<ForgotPasswordViewModel>()
    val onEvent = remember(viewModel) {
        FunctionDispatch(1, viewModel, ForgotPasswordViewModel::class.java, "onEvent", "onEvent(Lforgotpassword/ForgotPasswordEvent;)V", 0, 7)
    }
    val state by viewModel.uiState.collectAsState()
    var password by rememberSaveable { mutableStateOf("") }
    ScreenFrame(stringResource(R.string.navForgotPassword), "forgot_password_screen", onUpPress) {
        OutlinedTextField(
            state.email,
            { onEvent.invoke(ForgotPasswordInputEvent(it)) },
            label = { Text(stringResource(R.string.navEmail)) },
            enabled = !state.isRequestSent,
            modifier = Modifier.fillMaxWidth().testTag("forgot_email"),
        )
        if (!state.isRequestSent) {
            SubmitButton(R.string.authContinue, "forgot_continue", state.isEmailValid && !state.isLoading) {
                onEvent.invoke(ForgotPasswordRequestEvent(state.email.trim()))
            }
        } else if (!state.isPasswordReset) {
            PasswordField(password, R.string.authNewPassword, "forgot_password") { password = it }
            SubmitButton(R.string.authResetPassword, "forgot_submit", password.isNotEmpty() && !state.isLoading) {
                onEvent.invoke(ForgotPasswordSubmitEvent(password))
            }
        } else {
            Text(stringResource(R.string.authResetConfirm), modifier = Modifier.testTag("forgot_done"))
        }
        state.errorMessage?.let { ErrorText(it, "forgot_error") }
    }
}

/**
 * The code sent by SMS to [phone]: the first code is sent when the screen opens. A matching code
 * signs in; an account without a password goes on to set one ([onSetPassword]).
 */
@Composable
fun PhoneCodeScreen(phone: String, onUpPress: () -> Unit, onSignedIn: () -> Unit, onSetPassword: () -> Unit) {
    val viewModel = componentViewModel<SignupOtpViewModel>()
    val onEvent = remember(viewModel) {
        FunctionDispatch(1, viewModel, SignupOtpViewModel::class.java, "onEvent", "onEvent(Lsignupotp/SignupOtpEvent;)V", 0, 0)
    }
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) { if (!viewModel.uiState.value.isResent) onEvent.invoke(ResendSignupOtpEvent) }
    LaunchedEffect(state.isSubmitted) {
        if (state.isSubmitted) if (state.needsPassword) onSetPassword() else onSignedIn()
    }
    ScreenFrame(stringResource(R.string.authCodeTitle), "phone_code_screen", onUpPress) {
        Text(phone)
        OutlinedTextField(
            state.otp,
            { onEvent.invoke(SignupOtpChangedEvent(it.filter(Char::isDigit))) },
            label = { Text(stringResource(R.string.authCode)) },
            modifier = Modifier.fillMaxWidth().testTag("phone_code"),
        )
        if (state.hasError) ErrorText(stringResource(R.string.telecomsWrongCode), "phone_code_error")
        SubmitButton(R.string.authContinue, "phone_code_submit", state.otp.isNotEmpty() && !state.isLoading) {
            onEvent.invoke(SubmitSignupOtpEvent(state.otp))
        }
        SubmitButton(R.string.telecomsResend, "phone_code_resend", state.canResend) { onEvent.invoke(ResendSignupOtpEvent) }
    }
}

/** A password for the signed-in account, checked against the gateway's rule as it is typed. */
@Composable
fun SetPasswordScreen(onUpPress: () -> Unit, onSaved: () -> Unit) {
    val viewModel = componentViewModel<PasswordFormViewModel>()
    val onEvent = remember(viewModel) {
        FunctionDispatch(1, viewModel, PasswordFormViewModel::class.java, "onEvent", "onEvent(Lpasswordform/PasswordFormEvent;)V", 0, 9)
    }
    val state by viewModel.stateFlow().collectAsState()
    LaunchedEffect(state.isSaved) { if (state.isSaved) onSaved() }
    ScreenFrame(stringResource(R.string.authSetPassword), "set_password_screen", onUpPress) {
        state.rules.forEach { rule -> Text(rule.description) }
        OutlinedTextField(
            state.passwordField,
            { onEvent.invoke(PasswordChangedEvent(it)) },
            label = { Text(stringResource(R.string.authPassword)) },
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth().testTag("set_password"),
        )
        if (state.hint == FieldHint.INVALID) ErrorText(stringResource(R.string.authPasswordRule), "set_password_invalid")
        state.errorMessage?.let { ErrorText(it, "set_password_error") }
        SubmitButton(R.string.authSetPassword, "set_password_submit", !state.isLoading) { onEvent.invoke(PasswordSubmitEvent()) }
    }
}

@Composable
private fun PasswordField(value: String, label: Int, tag: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value,
        onValueChange,
        label = { Text(stringResource(label)) },
        visualTransformation = PasswordVisualTransformation(),
        modifier = Modifier.fillMaxWidth().testTag(tag),
    )
}

@Composable
private fun SubmitButton(label: Int, tag: String, enabled: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().testTag(tag)) { Text(stringResource(label)) }
}

@Composable
private fun ErrorText(text: String, tag: String) {
    Text(text, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag(tag))
}

/**
 * A TV's sign-in link (sign-in?token=...) opened by a signed-in user: the link's code goes to the
 * TV flow [linkHandler] (PendingUrlEffect), which approves it for this account; once the TV is
 * linked the notice stays and the flow is closed (SafeModeSeenEffect).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TvLinkScreen(token: String, linkHandler: TvFlowViewModel, onDone: () -> Unit) {
    val state = remember { mutableStateOf(linkHandler.uiState.value) }
    val linked = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(linkHandler) { linkHandler.uiState.collect { state.value = it } }
    LaunchedEffect(token, block = PendingUrlEffect(true, token, linkHandler, state, null) as suspend CoroutineScope.() -> Unit)
    // Nothing besides the notice follows a linked TV on this screen.
    val onShown = PlayerCallbacks { }
    LaunchedEffect(state.value.isDone, block = SafeModeSeenEffect(onShown, linkHandler, state, linked, null) as suspend CoroutineScope.() -> Unit)
    ScreenFrame(stringResource(R.string.authTvLinkTitle), "tv_link_screen", onDone) {
        Text(token)
        val error = state.value.error
        when {
            linked.value -> Text(stringResource(R.string.authTvLinked), modifier = Modifier.testTag("tv_linked"))
            error != null -> ErrorText(stringResource(R.string.authTvLinkFailed), "tv_link_error")
            else -> Text(stringResource(R.string.navSigningIn))
        }
        SubmitButton(R.string.authDone, "tv_link_done", true, onDone)
    }
}

/**
 * The account's own calls on the account settings screen: a code that signs the account in on
 * another device (magic link), and deleting the account at the gateway, after which
 * [onDeleteAccount] signs out here.
 */
@Composable
internal fun ColumnScope.AccountActions(onDeleteAccount: () -> Unit) {
    val repository = (LocalContext.current.factoryOwner() as? BaseActivity)?.appComponent?.gatewayAccount ?: return
    val scope = rememberCoroutineScope()
    var magicLinkCode by rememberSaveable { mutableStateOf<String?>(null) }
    SubmitButton(R.string.authMagicLink, "magic_link", true) {
        scope.launch { magicLinkCode = repository.fetchMagicLinkCode().getOrNull() }
    }
    magicLinkCode?.let { Text(stringResource(R.string.authMagicLinkCode, it), modifier = Modifier.testTag("magic_link_code")) }
    SubmitButton(R.string.navDeleteAccount, "delete_account", true) {
        scope.launch {
            val userId = repository.localUserAuthDataSource.getUserCredentials()?.userId.orEmpty()
            repository.removeAccount(userId).onSuccess { onDeleteAccount() }
        }
    }
}
