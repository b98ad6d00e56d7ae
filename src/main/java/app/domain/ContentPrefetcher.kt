package app.domain

import android.content.Context
import app.network.NetworkType
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.mika.MikaConfigurationResponse
import coil.ImageLoader
import kotlinx.coroutines.flow.StateFlow

/** Fetches the start content and its images ahead of time, once after installation. */
interface ContentPrefetcher {
    suspend fun prefetchOnLaunch(
        context: Context,
        imageLoader: ImageLoader,
        mikaConfigurationResponse: MikaConfigurationResponse,
        applicationConfiguration: ApplicationConfiguration,
        network: StateFlow<NetworkType>,
    )
}
