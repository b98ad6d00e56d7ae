package repository

import app.auth.AccountRepository
import app.auth.gatewayApi
import app.auth.BrandingFetchContinuation
import app.auth.FetchMikaConfigAction
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.mika.Branding
import app1001.common.domain.model.mika.MikaConfigurationResponse
import config.ConfigurationCache
import config.ConfigurationStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import remote.RemoteConfig
import timber.log.Timber

/**
 * Loads the configuration from the gateway into the [ConfigurationStore]: the CMS application
 * configuration with the dictionary of the current language, the Mika configuration, and the
 * branding. Each loaded part is also cached; when a load fails, the cached part (or, for the
 * Mika configuration and the branding, the defaults) is used so the app can still start.
 */
class ConfigurationRepository(
    private val accountRepository: AccountRepository,
    val store: ConfigurationStore,
    private val cache: ConfigurationCache,
    private val remoteConfig: RemoteConfig,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /** Loads the application configuration and the dictionary; a part that fails keeps its last (or cached) value. */
    suspend fun fetchApplicationConfiguration() = withContext(ioDispatcher) {
        val gateway = accountRepository.gatewayApi()
        val language = remoteConfig.valueFlow.first()
        val configuration = load("application configuration") { gateway.getAppConfig() }
            ?.also { cache.saveApplicationConfiguration(it) }
            ?: store.currentApplicationConfiguration
            ?: cache.applicationConfiguration()
            // An empty configuration has no navigation, so the app shows its no-content state
            // instead of waiting.
            ?: ApplicationConfiguration()
        val dictionary = load("dictionary") { gateway.getDictionary(language) }
            ?.also { cache.saveDictionary(language, it) }
            ?: cache.dictionary(language)
            ?: store.currentDictionary
            ?: emptyMap()
        store.setApplicationConfiguration(configuration)
        store.setDictionary(dictionary)
    }

    /** Loads the Mika configuration; on failure the last one (or the defaults) is used. */
    suspend fun fetchMikaConfiguration(): MikaConfigurationResponse = withContext(ioDispatcher) {
        val response = FetchMikaConfigAction(accountRepository)().getOrNull()
            ?.also { cache.saveMikaConfiguration(it) }
            ?: store.currentMikaConfiguration
            ?: cache.mikaConfiguration()
            ?: MikaConfigurationResponse()
        store.setMikaConfiguration(response)
        response
    }

    /** Loads the branding of this app (the Mika search app key names it). */
    suspend fun fetchBranding(): Branding = withContext(ioDispatcher) {
        val appKey = (store.currentMikaConfiguration ?: MikaConfigurationResponse()).search.appKey.ifEmpty { DEFAULT_APP_KEY }
        val branding = BrandingFetchContinuation(accountRepository, appKey).invoke(this).getOrNull()?.branding
            ?.also { cache.saveBranding(it) }
            ?: store.currentBranding
            ?: cache.branding()
            ?: Branding()
        store.setBranding(branding)
        branding
    }

    private suspend fun <T> load(what: String, block: suspend () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.tag(TAG).w(e, "Loading the %s failed", what)
        null
    }

    private companion object {
        const val TAG = "ConfigurationRepository"
        /** App key of the mobile app, used while the Mika configuration names none. */
        const val DEFAULT_APP_KEY = "mobile"
    }
}
