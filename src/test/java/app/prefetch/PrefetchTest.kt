package app.prefetch

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import backend.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobile.app.awaitMain
import mobile.app.launchApp
import mobile.app.startBackend
import mobile.app.testApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The first launch on Wi-Fi warms the navigation containers' assets, as the Mika configuration asks. */
@RunWith(RobolectricTestRunner::class)
class PrefetchTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aFirstLaunchOnWifiFetchesTheConfiguredContainers() {
        val connectivity = testApp.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        launchApp()
        val store = testApp.appComponent.prefetchStore
        awaitMain("the first launch's prefetch to end") { runBlocking { store.isFirstLaunchComplete.first() } }
        // The six containers of the navigation pages (Home's, Movies' and Series'), then the
        // details of every title they list.
        val log = backend.requestLog.toList()
        assertTrue(log.count { it == "GET /search/content" } >= 6)
        assertTrue(listOf("movie-1", "movie-2", "movie-3", "show-1", "show-2").all { "GET /mika/api/assets/$it" in log })
    }
}
