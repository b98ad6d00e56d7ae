/*
 * Applies a fetched application configuration to ActivationViewModel. When top navigation routes
 * exist, it starts the Mika loader in the view model scope. It then applies the configuration
 * directly unless the configuration mutex is held.
 */
package app.activation.events

import android.content.Context
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.mika.Branding
import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.launch

internal suspend fun ActivationViewModel.applyConfiguration(
    configuration: ApplicationConfiguration,
    mappings: MikaConfigurationResponse,
    vodDefinitions: Map<String, String>,
    branding: Branding,
    context: Context,
    navigator: Navigator,
) {
    if (configuration.topNavigationRoutes.isNotEmpty()) {
        // Launched rather than awaited, so this function returns before mikaConfigLoader finishes.
        viewModelScope.launch {
            mikaConfigLoader(context, navigator, mappings, configuration)
        }
    }
    // Mika is applied only while no configuration load runs; a running load applies it itself.
    if (!configurationMutex.isLocked) {
        // This calls the four-argument applyConfiguration overload, which takes no context or
        // navigator, not this function again.
        applyConfiguration(configuration, mappings, vodDefinitions, branding)
    }
}
