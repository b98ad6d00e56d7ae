package app.data

import app.config.MikaConfigurationStore
import app1001.common.domain.model.mika.MikaConfigurationResponse
import config.ConfigurationStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Mika configuration as the content repository reads it: [configFlow] emits each
 * configuration loaded, [config] holds the current one (the defaults until the first load).
 */
class RemoteConfigSource(store: ConfigurationStore, scope: CoroutineScope) {

    val configFlow: Flow<MikaConfigurationResponse> = store.mikaConfiguration

    val config: StateFlow<MikaConfigurationResponse> = MikaConfigurationStore(store, scope).configuration
}
