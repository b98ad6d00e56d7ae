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
    fun pointTheAppAtTheStandIn() {
        backend = startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    /** More → Login, the sign-in form. */
    private fun openSignIn(activity: Mobile1001Activity) {
        clickText(activity, "More")
        clickText(activity, "Login")
        awaitTag(activity, "login_username")
    }

    private fun fillLoginForm(activity: Mobile1001Activity, loginName: String, password: String) {
        typeText(activity, "login_username", loginName)
        typeText(activity, "login_password", password)
        click(activity, "login_submit")
    }

    private fun signOut(activity: Mobile1001Activity) {
        clickText(activity, "Sign out")
        click(activity, "logout_dialog_confirm")
        awaitTexts(activity, "Login")
    }

    /** Opens an account through the sign-up form, which signs in, then signs out. */
    private fun signUpAndSignOut(activity: Mobile1001Activity) {
        openSignIn(activity)
        clickText(activity, "Create an account")
        fillLoginForm(activity, "ana@example.com", "secret123")
        awaitTexts(activity, "Sign out")
        signOut(activity)
    }

    @Test
    fun signUpThenSignInThroughTheForm() {
        val activity = launchApp()
        signUpAndSignOut(activity)
        openSignIn(activity)
        fillLoginForm(activity, "ana@example.com", "secret123")
        awaitTexts(activity, "Sign out")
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
        awaitTexts(activity, "Invalid username or password")
        typeText(activity, "login_password", "")
        click(activity, "login_submit")
        awaitTag(activity, "login_validation")
        assertEquals(1, backend.requestLog.count { it == "POST /svod/users/auth/exchange" })
    }

    @Test
    fun forgotPasswordThenSignInWithTheNewPassword() {
        val activity = launchApp()
        signUpAndSignOut(activity)

        openSignIn(activity)
        clickText(activity, "Forgot password?")
        typeText(activity, "forgot_email", "ana@example.com")
        click(activity, "forgot_continue")
        typeText(activity, "forgot_password", "another456")
        click(activity, "forgot_submit")
        awaitTag(activity, "forgot_done")
        // The owner confirms the new password from the e-mail.
        assertTrue(backend.confirmPasswordReset("ana@example.com"))

        click(activity, "forgot_password_screen_back")
        fillLoginForm(activity, "ana@example.com", "another456")
        awaitTexts(activity, "Sign out")
    }

    @Test
    fun phoneCodeThenSetPassword() {
        val activity = launchApp()
        openSignIn(activity)
        typeText(activity, "login_username", "+9647701234567")
        clickText(activity, "Sign in with a code")
        val code = awaitMain("the code by SMS") { backend.lastCode("+9647701234567") }
        typeText(activity, "phone_code", code)
        click(activity, "phone_code_submit")
        typeText(activity, "set_password", "short")
        click(activity, "set_password_submit")
        awaitTag(activity, "set_password_invalid")
        typeText(activity, "set_password", "phone1234")
        click(activity, "set_password_submit")
        awaitTexts(activity, "Sign out")

        signOut(activity)
        openSignIn(activity)
        fillLoginForm(activity, "+9647701234567", "phone1234")
        awaitTexts(activity, "Sign out")
    }
}
