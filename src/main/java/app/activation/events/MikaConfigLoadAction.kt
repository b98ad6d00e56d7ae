/*
 * Starts launch-time prefetching through the view model's prefetcher, using the context,
 * configuration response and application configuration captured at construction.
 */
package app.activation.events

import android.content.Context
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.mika.MikaConfigurationResponse
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope

class MikaConfigLoadAction(
    private val viewModel: ActivationViewModel,
    private val context: Context,
    private val configSource: ImageLoader,
    private val mikaResponse: MikaConfigurationResponse,
    private val appConfig: ApplicationConfiguration
) : suspend (CoroutineScope) -> Unit {

    /**
     * The network state is read when this runs, not when the action is constructed.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // The ImageLoader held as configSource is the one passed as imageLoader, so prefetched
        // images go through that loader.
        viewModel.prefetcher.prefetchOnLaunch(
            context = context,
            imageLoader = configSource,
            mikaConfigurationResponse = mikaResponse,
            applicationConfiguration = appConfig,
            network = viewModel.connectivityManager.networkType
        )
    }

}
