package app.inject

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.FetchCredentialsContinuation
import app.auth.LoadCredentialsAction
import app.auth.LoginAction
import app.auth.PasswordRegexCoroutine
import app.auth.PasswordReset
import app.auth.checkPassword
import app.auth.exchangeTokens
import app.auth.requestTelecomOtp
import app.auth.verifyOtp
import app1001.common.service.login.model.mapAuthLoginError
import environment.EnvironmentPreferences
import environment.EnvironmentRepository
import errors.AppErrors
import forgotpassword.ForgotPasswordViewModel
import forgotpassword.PasswordResetService
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.EnvironmentHolder
import login.LoginService
import login.LoginViewModel
import passwordform.PasswordFormViewModel
import passwordform.PasswordService
import passwordrules.PasswordRule
import signupotp.OtpConfig
import signupotp.OtpConfigProvider
import signupotp.OtpService
import signupotp.SignupOtpViewModel

/**
 * The view models of the sign-in screens, which the generated factory does not know: the login
 * form (of sign-in, or of sign-up when [key] is [SIGN_UP]), forgot password, the phone code screen
 * and the set-password form, each over the use cases of app.auth on the app's one [AuthRepository].
 * Null for any other class. [handle] holds the route's arguments (the phone number of a code screen).
 */
internal fun AppComponent.authViewModel(modelClass: Class<*>, handle: SavedStateHandle, key: String?): ViewModel? =
    when (modelClass) {
        LoginViewModel::class.java ->
            LoginViewModel(if (key == SIGN_UP) signUpService() else signInService(), EnvironmentHolder(environmentRepository()))
        ForgotPasswordViewModel::class.java -> ForgotPasswordViewModel(passwordResetService())
        PasswordFormViewModel::class.java -> PasswordFormViewModel(
            PasswordService { password -> PasswordReset(gatewayAccount, password).run().getOrThrow() },
            emptyList(),
        ).also { viewModel ->
            // The gateway's rule replaces the empty list once it is known.
            viewModel.viewModelScope.launch {
                PasswordRegexCoroutine(gatewayAccount).invoke().onSuccess { rule ->
                    viewModel.uiState.update { it.copy(rules = listOf(PasswordRule(rule.description, rule.regex))) }
                }
            }
        }
        SignupOtpViewModel::class.java -> SignupOtpViewModel(otpConfig, PhoneOtpService(gatewayAccount, handle.get<String>("phone").orEmpty()))
        else -> null
    }

/** Key of the login form's view model on the sign-up screen. */
const val SIGN_UP = "sign-up"

/** Seconds before another code can be asked for. */
private val otpConfig = OtpConfigProvider { OtpConfig(60) }

/** The stored custom environment, which the login form's hidden switch turns on and off. */
private fun AppComponent.environmentRepository() = EnvironmentRepository(object : EnvironmentPreferences {
    override fun hasCustomEnv(): StateFlow<Boolean> = MutableStateFlow(authData.getTestingEnv().isCustom())
})

/**
 * Sign-in with a login name and password: the gateway's token exchange, then what a Firebase
 * sign-in does once it has tokens (AuthTokenRefreshContinuation): the account details, and the
 * logged-in state from the auth token.
 */
private fun AppComponent.signInService() = LoginService { loginName, password ->
    val exchanged = gatewayAccount.exchangeTokens(loginName, password, keepSignedIn = true)
    exchanged.exceptionOrNull()?.let { return@LoginService rejected(it) }
    withContext(NonCancellable, FetchCredentialsContinuation(gatewayAccount))
    authData.setLoggedIn(authData.getAuthToken().isNotEmpty())
    authData.isLoggedIn()
}

/** A new account: the gateway opens it with its session, then the account details are loaded. */
private fun AppComponent.signUpService() = LoginService { email, password ->
    gatewayAccount.signUp(email, password).exceptionOrNull()?.let { return@LoginService rejected(it) }
    LoadCredentialsAction(gatewayAccount)()
    authData.isLoggedIn()
}

/** As LoginAction reads a failed login: rejected credentials are false, other answers their sign-in error. */
private suspend fun rejected(error: Throwable): Boolean {
    val response = (error as? ResponseException)?.response ?: throw AppErrors.unexpectedException
    val body = response.bodyAsText(Charsets.UTF_8)
    if (response.status == HttpStatusCode.Unauthorized && body.contains("INVALID_CREDENTIALS", ignoreCase = true)) return false
    throw mapAuthLoginError(response.status, body)
}

/**
 * Forgot password: the account of the typed e-mail address must exist; the new password is set
 * by the gateway once the user confirms it from the e-mail it sends.
 */
private fun AppComponent.passwordResetService() = object : PasswordResetService {
    private var email = ""

    override suspend fun requestReset(email: String) {
        gatewayAccount.fetchAuthState(email).getOrThrow()
        this.email = email
    }

    override suspend fun resetPassword(password: String) {
        gatewayAccount.resetPassword(email, password).getOrThrow()
    }
}

/**
 * The code screens of a phone number: the code is sent by SMS; a matching code signs in by the
 * number alone (LoginAction), after which an account without a password gets one set.
 */
private class PhoneOtpService(private val repository: AuthRepository, private val phone: String) : OtpService {
    override suspend fun sendOtp() = repository.requestTelecomOtp(phone).getOrThrow()

    override suspend fun verifyOtp(otp: String): Boolean = repository.verifyOtp(phone, otp).getOrThrow().verified

    override suspend fun submitOtp(otp: String): Boolean = verifyOtp(otp) && LoginAction(phone, repository)().getOrThrow()

    override suspend fun needsPassword(): Boolean = !repository.checkPassword(phone).getOrThrow()
}
