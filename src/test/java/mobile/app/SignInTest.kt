package mobile.app

import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up, sign-in and the account's ways back in, from the launcher against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = startStandInBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    /** More → Login, the sign-in form. */
    private fun openSignIn(activity: Mobile1001Activity) {
        click(activity, "More")
        click(activity, "Login")
        awaitMain("the sign-in form") { shows(activity, "login_username") }
    }

    private fun fillLoginForm(activity: Mobile1001Activity, loginName: String, password: String) {
        type(activity, "login_username", loginName)
        type(activity, "login_password", password)
        click(activity, "login_submit")
    }

    private fun signOut(activity: Mobile1001Activity) {
        click(activity, "Sign out")
        // The confirmation dialog's button.
        click(activity, "Sign out")
        awaitMain("the Login row") { screenTexts(activity).contains("Login") }
    }

    /** Opens an account through the sign-up form, which signs in, then signs out. */
    private fun signUpAndSignOut(activity: Mobile1001Activity) {
        openSignIn(activity)
        click(activity, "Create an account")
        fillLoginForm(activity, "ana@example.com", "secret123")
        awaitMain("the signed-in More row") { screenTexts(activity).contains("Sign out") }
        signOut(activity)
    }

    @Test
    fun signUpThenSignInThroughTheForm() {
        val activity = launchApp()
        signUpAndSignOut(activity)
        openSignIn(activity)
        fillLoginForm(activity, "ana@example.com", "secret123")
        awaitMain("the signed-in More row") { screenTexts(activity).contains("Sign out") }
        assertTrue(backend.requestLog.contains("POST /svod/users/auth/exchange"))
        // Each sign-in (the sign-up's, then this one) registers the device.
        awaitMain("the device registration") { backend.requestLog.count { it == "POST /svod/devices" } == 2 }
    }

    @Test
    fun wrongPasswordShowsTheErrorAndABlankFieldTheValidationMessage() {
        val activity = launchApp()
        signUpAndSignOut(activity)

        openSignIn(activity)
        fillLoginForm(activity, "ana@example.com", "wrong-one1")
        awaitMain("the error") { screenTexts(activity).contains("Invalid username or password") }
        type(activity, "login_password", "")
        click(activity, "login_submit")
        awaitMain("the validation message") { shows(activity, "login_validation") }
        assertEquals(1, backend.requestLog.count { it == "POST /svod/users/auth/exchange" })
    }

    @Test
    fun forgotPasswordThenSignInWithTheNewPassword() {
        val activity = launchApp()
        signUpAndSignOut(activity)

        openSignIn(activity)
        click(activity, "Forgot password?")
        type(activity, "forgot_email", "ana@example.com")
        click(activity, "forgot_continue")
        type(activity, "forgot_password", "another456")
        click(activity, "forgot_submit")
        awaitMain("the reset to be asked for") { shows(activity, "forgot_done") }
        // The owner confirms the new password from the e-mail.
        assertTrue(backend.confirmPasswordReset("ana@example.com"))

        click(activity, "Back")
        fillLoginForm(activity, "ana@example.com", "another456")
        awaitMain("the signed-in More row") { screenTexts(activity).contains("Sign out") }
    }

    @Test
    fun phoneCodeThenSetPassword() {
        val activity = launchApp()
        openSignIn(activity)
        type(activity, "login_username", "+9647701234567")
        click(activity, "Sign in with a code")
        val code = awaitMain("the code by SMS") { backend.lastCode("+9647701234567") }
        type(activity, "phone_code", code)
        click(activity, "phone_code_submit")
        type(activity, "set_password", "short")
        click(activity, "set_password_submit")
        awaitMain("the rule's hint") { shows(activity, "set_password_invalid") }
        type(activity, "set_password", "phone1234")
        click(activity, "set_password_submit")
        awaitMain("the signed-in More row") { screenTexts(activity).contains("Sign out") }

        signOut(activity)
        openSignIn(activity)
        fillLoginForm(activity, "+9647701234567", "phone1234")
        awaitMain("the signed-in More row") { screenTexts(activity).contains("Sign out") }
    }
}
