package app.main

import backend.BackendStandIn
import mobile.app.awaitMain
import mobile.app.awaitTexts
import mobile.app.click
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.screenTexts
import mobile.app.shows
import mobile.app.signIn
import mobile.app.startBackend
import mobile.app.typeText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's access overlays (partners, ISP offer, family mode) and section maintenance, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class AccessTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun pointTheAppAtTheStandInBackend() {
        backend = startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun howToWatchListsThePartnersAndAPickOpensItsHelp() {
        signIn(backend)
        val activity = launchApp()
        clickText(activity, "More")
        clickText(activity, "My subscriptions")
        click(activity, "d2c_no_subscription_learn_more")
        clickText(activity, "Telco / ISP")
        awaitTexts(activity, "Asiacell")
        clickText(activity, "Earthlink")
        awaitTexts(activity, "1. Open the Earthlink app")
        assertTrue(screenTexts(activity).contains("support@earthlink.example"))
    }

    @Test
    fun theIspOffersRemindLaterHidesIt() {
        signIn(backend, "+9647501234567")
        val activity = launchApp()
        awaitTexts(activity, "Your Earthlink line includes 1001")
        clickText(activity, "Remind me later")
        awaitMain("the offer to close") { !shows(activity, "isp_offer") }
    }

    @Test
    fun aSectionUnderMaintenanceShowsItsMessage() {
        backend.setMaintenance("partial", "unplanned", listOf("Movies"))
        val activity = launchApp()
        clickText(activity, "Movies")
        awaitTexts(activity, "This section is under maintenance.")
        assertTrue(shows(activity, "unexpected_maintenance_screen"))
    }

    @Test
    fun familyModeAsksForThePinAndTheRightPinTurnsItOn() {
        signIn(backend)
        val activity = launchApp()
        clickText(activity, "More")
        clickText(activity, "Family mode")
        typeText(activity, "family_mode_pin", "1234")
        clickText(activity, "OK")
        awaitMain("family mode to go on") { activity.mainViewModel().safeMode.value.activateSafeMode }
        assertTrue(!shows(activity, "family_mode_pin_dialog"))
    }
}
