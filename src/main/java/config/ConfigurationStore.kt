package config

import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.mika.Branding
import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The configuration the app runs with, held in memory. Each flow emits once its part has been
 * loaded (or read from the cache) and again on every change; until then a collector waits.
 */
class ConfigurationStore {

    private val applicationConfigurationState = MutableStateFlow<ApplicationConfiguration?>(null)
    private val mikaConfigurationState = MutableStateFlow<MikaConfigurationResponse?>(null)
    private val dictionaryState = MutableStateFlow<Map<String, String>?>(null)
    private val brandingState = MutableStateFlow<Branding?>(null)

    val applicationConfiguration: Flow<ApplicationConfiguration> = applicationConfigurationState.filterNotNull()
    val mikaConfiguration: Flow<MikaConfigurationResponse> = mikaConfigurationState.filterNotNull()
    /** The server dictionary of the current language: string-resource entry name to text. */
    val dictionary: Flow<Map<String, String>> = dictionaryState.filterNotNull()
    val branding: Flow<Branding> = brandingState.filterNotNull()

    /** The values held now; null for a part not loaded yet. */
    val currentApplicationConfiguration: ApplicationConfiguration? get() = applicationConfigurationState.value
    val currentMikaConfiguration: MikaConfigurationResponse? get() = mikaConfigurationState.value
    val currentDictionary: Map<String, String>? get() = dictionaryState.value
    val currentBranding: Branding? get() = brandingState.value

    fun setApplicationConfiguration(value: ApplicationConfiguration) {
        applicationConfigurationState.value = value
    }

    fun setMikaConfiguration(value: MikaConfigurationResponse) {
        mikaConfigurationState.value = value
    }

    fun setDictionary(value: Map<String, String>) {
        dictionaryState.value = value
    }

    fun setBranding(value: Branding) {
        brandingState.value = value
    }
}
