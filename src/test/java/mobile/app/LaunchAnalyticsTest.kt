package mobile.app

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
    private lateinit var recorder: EventRecorder

    @Before
    fun start() {
        backend = startBackend()
        recorder = recordEvents()
    }

    @After
    fun stop() {
        recorder.stop()
        backend.stop()
    }

    private fun names() = recorder.names()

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
