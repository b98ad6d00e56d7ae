package mobile.app

import app.auth.LoginAction
import app.auth.PasswordReset
import app.auth.checkPassword
import app.auth.requestTelecomOtp
import app.auth.verifyOtp
import app1001.common.domain.model.telecoms.TelecomOtpException
import app1001.common.service.login.model.AuthError
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the phone sign-in rests on, in the app/auth use cases over the app's one AuthRepository. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun pointTheAppAtTheStandIn() {
        backend = startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun unknownNumberRateLimitedCodesAndRefusedSignIns() = runBlocking {
        val repository = testApp.appComponent.gatewayAccount
        val phone = "+9647700000001"
        // A number without an account has no password (the gateway's 404 is an answer, not a failure).
        assertEquals(false, repository.checkPassword(phone.removePrefix("+")).getOrThrow())
        // Codes beyond the gateway's limit fail as RateLimited.
        repeat(3) { assertTrue(repository.requestTelecomOtp(phone).isSuccess) }
        assertEquals(TelecomOtpException.RateLimited, repository.requestTelecomOtp(phone).exceptionOrNull())
        // A wrong code is not verified, so signing in by the number alone is refused, not an error.
        assertFalse(repository.verifyOtp(phone, "000000").getOrThrow().verified)
        assertEquals(false, LoginAction(phone, repository)().getOrThrow())
        // A password set without a reset token is refused as expired.
        assertTrue(PasswordReset(repository, "secret123").run().exceptionOrNull() is AuthError.Expired)
    }
}
