package app.config

import app1001.common.domain.model.mika.MikaConfigurationResponse
import config.ConfigurationStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The Mika configuration of [store] as a state: the defaults until the first load, then each
 * configuration loaded. [scope] keeps the state up to date (the application scope).
 */
class MikaConfigurationStore(store: ConfigurationStore, scope: CoroutineScope) {

    val configuration: StateFlow<MikaConfigurationResponse> = store.mikaConfiguration.stateIn(
        scope,
        SharingStarted.Eagerly,
        store.currentMikaConfiguration ?: MikaConfigurationResponse(),
    )
}
