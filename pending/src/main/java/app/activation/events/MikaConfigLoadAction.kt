package app.activation.events

import android.content.Context
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.mika.MikaConfigurationResponse
import config.ConfigSource
import kotlinx.coroutines.CoroutineScope

/**
 * Captures launch-time inputs so the prefetch can start later as a suspend action run with a
 * coroutine scope.
 */
class MikaConfigLoadAction(
    private val viewModel: ActivationViewModel,
    private val context: Context,
    private val configSource: ConfigSource,
    private val mikaResponse: MikaConfigurationResponse,
    private val appConfig: ApplicationConfiguration
) : suspend (CoroutineScope) -> Unit {

    /**
     * The consent holder's state is read when this runs, not when the action is constructed.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.prefetcher.prefetchOnLaunch(
            context = context,
            customUrl = configSource,
            mikaConfig = mikaResponse,
            appConfig = appConfig,
            apiKey = viewModel.consentHolder.state
        )
    }

}
