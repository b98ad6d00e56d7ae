package usecase

import account.AccountRepository
import android.content.Context
import app.settings.StoredAccountProvider
import app.subscription.AccountProvider
import app.subscription.ConfigProvider
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.login.App1001CustomEnv
import app1001.common.domain.model.mika.MikaConfigurationResponse
import config.ConfigurationSource
import datasource.LocalUserAuthDataSource
import device.isTvDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import managers.SubscriptionManager
import repository.ConfigurationRepository
import repository.UserPreferencesRepository
import versioning.AppVersionChecker

/** Who is signed in (also their stored profile, as an [AccountProvider]), and the account calls around the session. */
class AccountUseCase(
    val repository: AccountPreferences,
    private val authDataSource: LocalUserAuthDataSource,
    private val accountRepository: AccountRepository,
) : AccountProvider by StoredAccountProvider(authDataSource) {
    fun observeAuthState(): Flow<AuthState> = authDataSource.loggedIn.map { toAuthState(it) }

    fun getAuthState(): AuthState = toAuthState(authDataSource.isLoggedIn())

    suspend fun refreshSession() {
        if (authDataSource.isLoggedIn()) accountRepository.refreshSession()
    }

    suspend fun registerDevice() {
        accountRepository.registerDevice()
    }

    suspend fun logout() {
        accountRepository.logout()
    }

    private fun toAuthState(loggedIn: Boolean): AuthState =
        if (loggedIn) AuthState.LoggedIn(authDataSource.getUserCredentials()?.userId.orEmpty()) else AuthState.LoggedOut
}

/** Whether the installed version is below the minimum the configuration requires for this device. */
class AppRequirementCheck(
    private val context: Context,
    private val appInfo: AppInfo,
    private val configurationSource: ConfigurationSource,
) {
    suspend fun check(): Boolean {
        val minRequired = configurationSource.store.mikaConfiguration.first().minRequiredVersion
        val minimum = if (isTvDevice(context)) minRequired.androidTV else minRequired.android
        return minimum.isNotEmpty() && AppVersionChecker.compareVersions(appInfo.version, minimum) < 0
    }
}

/**
 * Loads the CMS configuration, the Mika configuration and the branding into the configuration store,
 * and hands the Mika configuration to the screens (as [ConfigProvider] and as data.MikaConfigProvider).
 */
class ConfigurationLoader(val repository: ConfigurationRepository) : ConfigProvider {

    /** Loads the Mika configuration from the gateway again. */
    val remoteSource: ConfigurationLoader get() = this

    /** The Mika configuration last loaded (the defaults before the first load). */
    override fun current(): MikaConfigurationResponse =
        repository.store.currentMikaConfiguration ?: MikaConfigurationResponse()

    /** The Mika configuration the app holds, loading it when none is held yet. */
    suspend fun getConfiguration(): MikaConfigurationResponse =
        repository.store.currentMikaConfiguration ?: fetchConfiguration()

    /** Loads the Mika configuration from the gateway (and keeps it in the app's store). */
    suspend fun fetchConfiguration(): MikaConfigurationResponse = repository.fetchMikaConfiguration()
}

/** The content ratings the user allows; prefetched content depends on them. */
class ContentRatingController(private val preferences: UserPreferencesRepository) {
    val ratings: StateFlow<Set<String>>
        get() = preferences.contentSettings
}

/** The backend environment chosen on this device instead of the built-in one. */
class CustomEnvRepository(private val authDataSource: LocalUserAuthDataSource) {
    /** (whether a custom environment is set, that environment). */
    fun hasCustomEnv(): Pair<Boolean, App1001CustomEnv> {
        val env = authDataSource.getTestingEnv()
        return env.isCustom() to env
    }
}

class CustomEnvUseCase(val repository: CustomEnvRepository)

/** The user's profile: its details from the gateway and the profile picked on this device. */
class ProfileUseCase(
    private val accountRepository: AccountRepository,
    private val preferences: UserPreferencesRepository,
) {
    suspend fun refresh() {
        accountRepository.loadUserCredentials()
    }

    suspend fun select(profileId: String) {
        preferences.setProfile(profileId)
        accountRepository.loadUserCredentials()
    }

    /** The profile dialog was closed without a choice: the current profile stays. */
    suspend fun dismiss() {
    }
}

class RefreshSubscriptionUseCase(private val subscriptionManager: SubscriptionManager) {
    suspend fun refresh() {
        subscriptionManager.refresh()
    }
}

/** Brings the account details and the subscription up to date with the gateway. */
class SyncUseCase(
    private val accountRepository: AccountRepository,
    private val subscriptionManager: SubscriptionManager,
) {
    suspend fun sync() {
        accountRepository.exchangeFirebaseToken()
        accountRepository.loadUserCredentials()
        subscriptionManager.refresh()
    }
}
