package statusscreens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import app.activation.events.AccessEventTracker
import app.maintenance.ui.AppLaunchMaintenance
import app1001.common.domain.model.mika.Maintenance
import kotlinx.coroutines.flow.StateFlow

/**
 * Content of a status destination, as a composable lambda in compiled form; kind 19 is the
 * app-wide maintenance screen, which reports each showing through [onViewed].
 */
internal class StatusScreenContent(
    private val kind: Int,
    private val maintenanceState: StateFlow<Maintenance>,
    private val onViewed: AccessEventTracker,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val maintenance by maintenanceState.collectAsState()
            AppLaunchMaintenance(maintenance, onViewed)
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
