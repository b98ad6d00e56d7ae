package app.config

import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The Mika configurations among what [source] emits ([kind] 1: the configuration responses of the
 * Mika service, in the order loaded).
 */
class ConfigResponseFlow(
    private val source: Flow<*>,
    val kind: Int,
) : Flow<MikaConfigurationResponse> {

    override suspend fun collect(collector: FlowCollector<MikaConfigurationResponse>) {
        source.filterIsInstance<MikaConfigurationResponse>().collect(collector)
    }
}
