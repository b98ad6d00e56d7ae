package mobile.app

import androidx.lifecycle.SavedStateHandle
import auth.tvflow.TvFlowViewModel
import backend.BackendStandIn
import tvlink.QrExpired
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What a signed-in user does with the account, from the launcher against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun pointTheAppAtTheStandIn() {
        backend = startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun tvLinkUrlWhileSignedInApprovesTheCode() {
        // The TV opens a QR sign-in; its QR holds the link the phone opens.
        val session = http(backend, "POST", "svod/auth/qr", """{"deviceId":"tv-1"}""")
        val qrToken = session["qrToken"]!!.jsonPrimitive.content
        signIn(backend)
        val activity = launchApp(linkIntent(session["qrUrl"]!!.jsonPrimitive.content))

        awaitTag(activity, "tv_linked")
        assertTrue(backend.requestLog.contains("POST /svod/auth/qr/approve"))
        // The TV's next poll gets the session.
        val poll = http(backend, "GET", "svod/auth/qr/$qrToken?deviceId=tv-1", null)
        assertEquals("CONSUMED", poll["qrStatus"]!!.jsonPrimitive.content)
    }

    @Test
    fun aTvFlowWhoseCodeIsGoneShowsExpired() {
        signIn(backend)
        launchApp()
        val flow = TvFlowViewModel(testApp.appComponent.account, SavedStateHandle(mapOf("tv_flow_id" to "gone")))
        awaitMain("the flow's status") { flow.uiState.value.isExpired }
        assertEquals(QrExpired, flow.uiState.value.error)
    }

    @Test
    fun titleAddedToFavouritesIsListedByTheAccount() {
        signIn(backend)
        val activity = launchApp(linkIntent("https://media.example/show/show-1"))
        clickText(activity, "My list")

        val bearer = testApp.appComponent.authData.getAuthToken()
        awaitMain("the favourite") {
            (URL(backend.baseUrl + "svod/accounts/favorites").openConnection() as HttpURLConnection).run {
                setRequestProperty("Authorization", "Bearer $bearer")
                inputStream.use { it.readBytes().decodeToString() }.contains("\"show-1\"")
            }
        }
    }

    @Test
    fun accountSettingsShowAMagicLinkCodeAndDeleteTheAccount() {
        signIn(backend)
        val activity = launchApp()
        clickText(activity, "More")
        clickText(activity, "Account settings")
        click(activity, "magic_link")
        awaitTag(activity, "magic_link_code")
        assertTrue(backend.requestLog.contains("POST /svod/auth/me/magic-link"))

        click(activity, "delete_account")
        awaitTexts(activity, "Login")
        assertTrue(backend.requestLog.any { it.startsWith("DELETE /svod/users/") })
    }
}
