/*
 * Robolectric tests of plans, vouchers, restore, the grace period and telco activation, all for a
 * signed-in user. `grant` writes a subscription record into the backend for the login account, so
 * a test controls what the app reads back. The timing of `grant` matters: a grant before launch is
 * read at start, while a grant after the screen is shown only reaches the app through restore. The
 * request log shows which purchase calls were made.
 */
package app.subscription

import java.time.OffsetDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import mobile.app.Mobile1001Activity
import mobile.app.awaitMain
import mobile.app.awaitTexts
import mobile.app.click
import mobile.app.clickText
import mobile.app.launchApp
import mobile.app.screenTexts
import mobile.app.shows
import mobile.app.signIn
import mobile.app.StandInBackend
import mobile.app.typeText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Plans, voucher and the user's subscriptions, from the launcher, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @get:Rule val standIn = StandInBackend()
    private val backend get() = standIn.server

    /**
     * Each test starts with the login account signed in at the backend.
     */
    @Before
    fun signInAtTheStandInBackend() {
        signIn(backend, LOGIN)
    }

    /** A subscription of the signed-in account, as the gateway would record a paid one. */
    private fun grant(paymentMethod: String, expiry: OffsetDateTime, ispName: String? = null) {
        // Adds an active record with id 7, package code 1 and type MONTHLY. The expiry is written
        // as an ISO-8601 string with its offset.
        backend.subscriptionsOf(LOGIN).add(buildJsonObject {
            put("id", 7)
            put("packageCode", 1)
            put("type", "MONTHLY")
            put("paymentMethod", paymentMethod)
            // The ISP name is written only when a caller passes one.
            ispName?.let { put("ispName", it) }
            put("status", "active")
            put("expiryDate", expiry.toString())
        })
    }

    /**
     * Launches the app and goes through More to My subscriptions, the screen each test starts
     * from.
     */
    private fun openMySubscriptions(): Mobile1001Activity {
        val activity = launchApp()
        clickText(activity, "More")
        clickText(activity, "My subscriptions")
        return activity
    }

    @Test
    fun plansListTheConfiguredPackagesAndTheStoreAnswersUnpaid() {
        val activity = openMySubscriptions()
        click(activity, "d2c_no_subscription_learn_more")
        awaitTexts(activity, "Starzplay")
        // The plans screen lists the packages together with their descriptions.
        assertTrue(screenTexts(activity).containsAll(listOf("1001", "Series, films and live channels of 1001", "Starzplay films and series on top of 1001")))

        clickText(activity, "Subscribe")
        awaitTexts(activity, "Subscribe in the store")
        // Subscribing sends the user to the store, and no subscription is posted to the backend.
        assertFalse(backend.requestLog.contains("POST /svod/subscription"))
    }

    @Test
    fun aRefusedVoucherShowsTheError() {
        val activity = openMySubscriptions()
        clickText(activity, "Redeem voucher")
        typeText(activity, "voucher_field", "GIFT-123")
        click(activity, "voucher_redeem")
        awaitMain("the refusal") { shows(activity, "voucher_error") }
        // The redeem request is sent even though the voucher is refused, and the refusal is shown
        // as an error.
        assertTrue(backend.requestLog.contains("POST /svod/vouchers/redeem"))
    }

    @Test
    fun withoutASubscriptionMySubscriptionsShowsTheBenefits() {
        val activity = openMySubscriptions()
        awaitTexts(activity, "You have no active subscription.")
        assertTrue(screenTexts(activity).containsAll(listOf("Watch on your phone, tablet and TV", "Learn more", "Redeem voucher")))
    }

    @Test
    fun aGrantedSubscriptionIsListedAndOpensItsPackageDetails() {
        // Expires 30 days from now, so the subscription is still current.
        grant("google_play", OffsetDateTime.now().plusDays(30))
        val activity = openMySubscriptions()
        clickText(activity, "1001 package")
        awaitMain("the package details") { shows(activity, "subscription_package_details_cancel_button") }
        assertTrue(screenTexts(activity).containsAll(listOf("Subscribed via google_play", "Series, films and live channels of 1001")))
    }

    @Test
    fun restoreTakesUpASubscriptionMadeElsewhere() {
        val activity = openMySubscriptions()
        awaitTexts(activity, "You have no active subscription.")
        // Granted after the screen already shows no subscription, so the app only learns of it
        // through restore.
        grant("web", OffsetDateTime.now().plusDays(30))
        click(activity, "restore_purchase")
        // The app's subscription is read again: a title's details no longer offer subscribing.
        clickText(activity, "Home")
        clickText(activity, "The Long Road")
        // The details must have loaded without the subscribe offer, which shows that restore
        // refreshed the app's subscription.
        awaitMain("the details without the offer") { shows(activity, "details_labels") && !shows(activity, "details_subscribe") }
    }

    @Test
    fun anIspSubscriptionInItsGracePeriodShowsTheGraceNotice() {
        // An ISP subscription that expired two days ago falls in the grace period.
        grant("isp", OffsetDateTime.now().minusDays(2), ispName = "Earthlink")
        val activity = openMySubscriptions()
        awaitMain("the grace notice") { shows(activity, "grace_period_sheet") }
        clickText(activity, "Close")
        awaitMain("the notice to close") { !shows(activity, "grace_period_sheet") }
    }

    @Test
    fun anEligibleTelcoLineActivatesItsOfferWithTheCodeSentToIt() {
        // Signs in again, this time with the Asiacell line, on top of the sign-in from @Before.
        signIn(backend, ASIACELL_LINE)
        val activity = openMySubscriptions()
        click(activity, "d2c_no_subscription_learn_more")
        awaitTexts(activity, "Offer from Asiacell")
        clickText(activity, "Continue")
        click(activity, "telecoms_send_code")
        // A wrong code comes first, so the error message is checked before the right code is
        // entered.
        typeText(activity, "telecoms_otp", "000000")
        awaitTexts(activity, "The code is not right. Try again.")
        // Polls until the backend has sent a code to the line, then types that code in.
        typeText(activity, "telecoms_otp", awaitMain("the code by SMS") { backend.lastCode(ASIACELL_LINE) })
        awaitTexts(activity, "You are all set")
    }

    /**
     * The two accounts used by these tests: a phone line and an email login.
     */
    private companion object {
        const val ASIACELL_LINE = "+9647801234567"

        const val LOGIN = "viewer@example.com"
    }
}
