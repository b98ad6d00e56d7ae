package app.prefetch

import account.AccountRepository
import accountimpl.SubscriptionDeeplink
import android.content.SharedPreferences
import app.auth.AuthTokenRefreshContinuation
import app.auth.DeviceRegistrationTask
import app.auth.LoadCredentialsAction
import app.auth.QrLoginApprove
import app.auth.StatusCheckCoroutine
import app.auth.RegisterDevice
import app.auth.fetchStringContinuation
import app.auth.UserCredentialsCoroutine
import app.auth.gatewayApi
import app1001.common.service.login.model.AuthError
import app.auth.runCatchingWithLog
import app.auth.refreshSession
import app1001.common.domain.model.account.UserCredentials
import datasource.LocalUserAuthDataSource
import kotlinx.coroutines.coroutineScope
import prefetch.AccountPrefetcher
import tvlink.BackendError
import tvlink.QrExpired
import tvlink.TvLinkError
import tvlink.WrongDevice

/** The account details as last stored on the device; empty when none. */
class CredentialsStore(private val authData: LocalUserAuthDataSource) {
    val userCredentials: UserCredentials
        get() = authData.getUserCredentials() ?: UserCredentials()
}

/**
 * [AccountRepository] over the gateway, through the auth use cases of app.auth. The notice flags
 * of [AccountPrefetcher] are kept in [flags]; [accountManager] is the stored auth data.
 */
class AccountRepositoryImpl(
    private val repository: app.auth.AccountRepository,
    private val flags: SharedPreferences,
) : AccountRepository, AccountPrefetcher, SubscriptionDeeplink {

    override val accountManager: LocalUserAuthDataSource get() = repository.localUserAuthDataSource

    val credentialsStore: CredentialsStore = CredentialsStore(repository.localUserAuthDataSource)

    override suspend fun getAutoLoginToken(): Result<String> = repository.runCatchingWithLog {
        repository.gatewayApi().autoLoginToken().token
    }

    /** The TV's sign-in code [id] is still waiting to be approved. */
    override suspend fun getFlow(id: String, isRetry: Boolean): TvLinkError? =
        StatusCheckCoroutine(id, repository).invoke().fold({ ok -> if (ok) null else QrExpired }, { BackendError })

    /** Approves the TV's sign-in [code] for this account. */
    override suspend fun syncFlow(id: String, code: String): TvLinkError? =
        QrLoginApprove(repository, code).run().fold({ null }, ::reasonOf)

    override suspend fun getUserCredentials(): Result<UserCredentials> = UserCredentialsCoroutine(repository).invoke()

    override suspend fun fetchCredentials(): Result<UserCredentials> = getUserCredentials()

    override suspend fun loadUserCredentials() {
        LoadCredentialsAction(repository)()
    }

    override suspend fun refreshSession() {
        repository.refreshSession()
    }

    override suspend fun exchangeFirebaseToken() {
        coroutineScope { AuthTokenRefreshContinuation(repository)(this) }
    }

    /** Registers the device with the installation's push token, then sends its details for this session. */
    override suspend fun registerDevice() {
        val pushToken = fetchStringContinuation(repository).getOrDefault("")
        RegisterDevice(repository, repository.deviceInfo, pushToken)()
        DeviceRegistrationTask(repository, repository.deviceInfo)()
    }

    override suspend fun logout() {
        repository.logout()
        repository.localUserAuthDataSource.clearUserData()
    }

    override suspend fun processKey(key: String, value: Boolean) {
        flags.edit().putBoolean(key, value).apply()
    }

    override fun isKeySet(key: String): Boolean = flags.getBoolean(key, false)

    /** Why a TV link step failed, from the sign-in error the QR use cases give. */
    private fun reasonOf(error: Throwable): TvLinkError = when (error) {
        is AuthError.Expired -> QrExpired
        is AuthError.WrongDevice -> WrongDevice
        else -> BackendError
    }
}
