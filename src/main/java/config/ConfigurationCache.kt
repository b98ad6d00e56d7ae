package config

import android.content.Context
import android.content.SharedPreferences
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.mika.Branding
import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The last configuration loaded from the gateway, kept on the device as JSON so that a start
 * without network still has one. A part that was never stored, or no longer reads, is null.
 */
class ConfigurationCache(private val preferences: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    private val json = Json { ignoreUnknownKeys = true }

    private val dictionarySerializer = MapSerializer(String.serializer(), String.serializer())

    fun applicationConfiguration(): ApplicationConfiguration? = read(KEY_APPLICATION, ApplicationConfiguration.serializer())

    fun mikaConfiguration(): MikaConfigurationResponse? = read(KEY_MIKA, MikaConfigurationResponse.serializer())

    /** The dictionary of [language]. */
    fun dictionary(language: String): Map<String, String>? = read(KEY_DICTIONARY + language, dictionarySerializer)

    fun branding(): Branding? = read(KEY_BRANDING, Branding.serializer())

    fun saveApplicationConfiguration(value: ApplicationConfiguration) = write(KEY_APPLICATION, ApplicationConfiguration.serializer(), value)

    fun saveMikaConfiguration(value: MikaConfigurationResponse) = write(KEY_MIKA, MikaConfigurationResponse.serializer(), value)

    fun saveDictionary(language: String, value: Map<String, String>) = write(KEY_DICTIONARY + language, dictionarySerializer, value)

    fun saveBranding(value: Branding) = write(KEY_BRANDING, Branding.serializer(), value)

    private fun <T> read(key: String, serializer: KSerializer<T>): T? =
        preferences.getString(key, null)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }

    private fun <T> write(key: String, serializer: KSerializer<T>, value: T) {
        preferences.edit().putString(key, json.encodeToString(serializer, value)).apply()
    }

    companion object {
        const val PREFS_NAME = "configuration_cache"
        private const val KEY_APPLICATION = "application_configuration"
        private const val KEY_MIKA = "mika_configuration"
        private const val KEY_DICTIONARY = "dictionary_"
        private const val KEY_BRANDING = "branding"
    }
}
