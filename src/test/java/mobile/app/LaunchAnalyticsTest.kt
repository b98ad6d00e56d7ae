package mobile.app

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import analytics2.TrackedEvent
import analytics2.Tracker
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events the app sends when it starts. */
@RunWith(RobolectricTestRunner::class)
class LaunchAnalyticsTest {
    private lateinit var backend: BackendStandIn

    /** Keeps the events the app's analytics dispatcher hands its trackers. */
    private val recorder = object : Tracker {
        val events = java.util.Collections.synchronizedList(ArrayList<TrackedEvent>())
        override fun isEnabled() = true
        override fun start() = Unit
        override fun track(event: TrackedEvent) {
            events.add(event)
        }
        override fun dispatch(reason: Int) = Unit
    }

    private val dispatcher get() = AnalyticsProvider.tracker() as CompositeEventDispatcher

    @Before
    fun start() {
        backend = startBackend()
        dispatcher.trackers.add(recorder)
    }

    @After
    fun stop() {
        dispatcher.trackers.remove(recorder)
        backend.stop()
    }

    private fun names() = recorder.events.map { it.name }

    @Test
    fun onlyTheFirstStartCountsAsFirst() {
        launchApp()
        awaitMain("the launch events") { names().containsAll(listOf("app_launch_first_time", "app_launch")) }
        val launch = recorder.events.first { it.name == "app_launch" }
        assertEquals("Anonymous", launch.properties!!["subscription_status"])

        recorder.events.clear()
        launchApp()
        awaitMain("the second launch") { names().contains("app_launch") }
        assertEquals(listOf("app_launch"), names().filter { it.startsWith("app_launch") })
    }
}
