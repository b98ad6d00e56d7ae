/*
 * Unit tests of the analytics layer. They check how EventBuilder merges properties, how
 * CompositeEventDispatcher starts its trackers and hands each event to all of them, and that
 * AnalyticsProvider keeps the first dispatcher it builds. They also check the property sets that
 * the B2B source setups and the TrackingAction setups write into a builder. RecordingTracker
 * stands in for a real tracker and records each call, so the assertions read its lists.
 */
package analytics2

import analytics.MatchScheduleTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsTest {
    /**
     * Keeps a record of every call: `started` flips on the first `start`, each tracked event goes
     * to `events`, and each dispatch reason goes to `dispatches`. `enabled` is the only thing that
     * changes what `isEnabled` answers.
     */
    private class RecordingTracker(private val enabled: Boolean) : Tracker {
        var started = false
        val events = ArrayList<TrackedEvent>()
        val dispatches = ArrayList<Int>()
        override fun isEnabled() = enabled
        override fun start() {
            started = true
        }
        override fun track(event: TrackedEvent) {
            events.add(event)
        }
        override fun dispatch(reason: Int) {
            dispatches.add(reason)
        }
    }

    /**
     * Runs `setup` on a fresh builder and then builds with `common`. Whatever `setup` returns is
     * ignored, so a TrackingAction or a setup object can be passed in directly.
     */
    private fun built(setup: (EventBuilder) -> Any?, common: Map<String, String>? = null): TrackedEvent =
        EventBuilder().also { setup(it) }.build(common)

    @Test
    fun buildKeepsFirstValueAndCommonPropertiesWin() {
        val event = built({
            it.name = "purchase"
            it.addProperty("coupon_state", "x")
            // This second value for the same key is dropped, so coupon_state stays "x".
            it.addProperty("coupon_state", "y")
            it.addProperty("plan", "monthly")
        }, mapOf("plan" to "yearly", "appName" to "1001"))
        assertEquals("purchase", event.name)
        assertEquals(mapOf("coupon_state" to "x", "plan" to "yearly", "appName" to "1001"), event.properties)
        // addProperties overwrites where addProperty keeps the first value
        val overwritten = built({
            it.name = "e"
            it.addProperty("k", "first")
            it.addProperties(mapOf("k" to "second"))
        })
        assertEquals("second", overwritten.properties!!["k"])
    }

    @Test
    fun nullOrEmptyNameThrows() {
        // Both a null name and an empty name must be refused when the event is built.
        for (name in listOf(null, "")) {
            val builder = EventBuilder().apply { this.name = name }
            assertThrowsIllegalArgument { builder.build(null) }
        }
        val dispatcher = CompositeEventDispatcher(arrayListOf(RecordingTracker(true)), null)
        // The dispatcher's own shortcut must refuse an empty name as well.
        assertThrowsIllegalArgument { dispatcher.trackEvent("") }
    }

    /**
     * Returns only when the block throws IllegalArgumentException. Any other exception propagates,
     * and a block that returns normally fails with AssertionError.
     */
    private fun assertThrowsIllegalArgument(block: () -> Unit) {
        try {
            block()
        } catch (expected: IllegalArgumentException) {
            return
        }
        throw AssertionError("expected IllegalArgumentException")
    }

    @Test
    fun dispatcherStartsEnabledTrackersAndSendsToAll() {
        val enabled = RecordingTracker(true)
        val disabled = RecordingTracker(false)
        // The checks come right after construction, so the constructor is what starts the
        // trackers, and it starts only the enabled one.
        val dispatcher = CompositeEventDispatcher(arrayListOf(enabled, disabled), mapOf("appVersion" to "1.0"))
        assertTrue(enabled.started)
        assertFalse(disabled.started)

        dispatcher.trackEvent("app_open")
        dispatcher.track(MatchScheduleTracker)
        // A disabled tracker still receives every event. Each of the two events is followed by one
        // dispatch with reason 2.
        for (tracker in listOf(enabled, disabled)) {
            assertEquals(listOf("app_open", "match_schedule_opened"), tracker.events.map { it.name })
            assertEquals(listOf(2, 2), tracker.dispatches)
        }
        assertEquals(mapOf("appVersion" to "1.0"), enabled.events[0].properties)
        // The second event keeps MatchScheduleTracker's own league property and gets the common
        // appVersion added to it.
        assertEquals(mapOf("league" to "Laliga", "appVersion" to "1.0"), enabled.events[1].properties)
    }

    @Test
    fun providerIsBuiltOnceFromTheSetUpBlock() {
        val tracker = RecordingTracker(true)
        // The block fills a settings object: its common properties and its list of handlers.
        val provider = AnalyticsProvider.initialize {
            it.commonProperties = mapOf("platformOs" to "Android")
            it.handlers.add(tracker)
        }
        // A second set-up block does not replace the first dispatcher.
        assertSame(provider, AnalyticsProvider.initialize { it.handlers.add(RecordingTracker(true)) })
        // `tracker()` hands back the same instance that `initialize` returned.
        assertSame(provider, AnalyticsProvider.tracker())

        (provider as CompositeEventDispatcher).track(TrackingAction.LOGIN_ACTION)
        // LOGIN_ACTION only names the event "action.login", so the common platformOs is its only
        // property and the third field stays null.
        assertTrue(tracker.started)
        assertEquals(TrackedEvent("action.login", mapOf("platformOs" to "Android"), null), tracker.events.single())
    }

    @Test
    fun b2bSourceSetupsFillSegmentAndSource() {
        // Not signed up and with providers detected, which gives the "anonymous" segment.
        val anonymous = HowToWatchSource(contentId = null, networkType = "wifi", contentType = null, isSignedUp = false, providersDetected = true, sourceScreen = "home")
        // Setup 0 writes the click properties: entry_point, user_segment and providers_detected.
        val click = built({ it.name = "how_to_watch"; B2bSourceEventSetup(anonymous, 0)(it) })
        assertEquals(
            mapOf("entry_point" to "how_to_watch_button", "user_segment" to "anonymous", "providers_detected" to "true"),
            click.properties,
        )
        val detected = HowToWatchSource("movie-1", "wifi", "movie", isSignedUp = true, providersDetected = true, sourceScreen = "details")
        // The segment combines the sign-up flag with detection: signed up plus detected gives
        // "signed_up_providers_detected".
        assertEquals("signed_up_providers_detected", built({ it.name = "e"; B2bSourceEventSetup(detected, 0)(it) }).properties!!["user_segment"])
        // Setup 1 writes source_screen and nothing else.
        assertEquals(mapOf("source_screen" to "details"), built({ it.name = "e"; B2bSourceEventSetup(detected, 1)(it) }).properties)
        val undetected = detected.copy(providersDetected = false)
        // Setup 2 also writes content_type and the segment. Turning detection off changes the
        // segment's suffix to "undetected".
        assertEquals(
            mapOf("content_type" to "movie", "source_screen" to "details", "user_segment" to "signed_up_providers_undetected"),
            built({ it.name = "e"; B2bSourceEventSetup(undetected, 2)(it) }).properties,
        )
        // A B2B event (TrackingUtils.dispatchB2bEvent) takes the same source as its content context.
        val b2b = built({ app.activation.events.MultiActionLambda("b2b_opened", 6, detected, B2bSourceEventSetup(detected, 1))(it) })
        // The B2B event takes content_id and network_type from the source, plus the source_screen
        // written by setup 1.
        assertEquals(
            TrackedEvent("b2b_opened", mapOf("content_id" to "movie-1", "network_type" to "wifi", "source_screen" to "details"), null),
            b2b,
        )
    }

    @Test
    fun trackingActionsNameAndFillEvents() {
        // A TrackingAction constant is itself a setup function; here it only sets the event name.
        assertEquals("action.logout", built(TrackingAction.LOGOUT_ACTION).name)
        val registration = built(TrackingAction(8))
        // Built from index 8, the action names the event and adds auth_method "password".
        assertEquals(TrackedEvent("registration_completed", mapOf("auth_method" to "password"), null), registration)
        val coupon = built({
            it.name = "subscription_viewed"
            it.addProperty("coupon_state", "active")
            TrackingAction.SUBSCRIPTION_NONE(it)
        })
        assertEquals(mapOf("coupon_state" to "active", "subscription_state" to "none"), coupon.properties)
        // The assertion passes only when NO_OP returns Unit or null for a null builder.
        assertNull(TrackingAction.NO_OP(null).takeIf { it != Unit })
    }
}
