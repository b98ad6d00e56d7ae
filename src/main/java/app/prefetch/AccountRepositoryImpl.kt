package app.prefetch

import account.AccountRepository
import accountimpl.SubscriptionDeeplink
import android.content.SharedPreferences
import app.auth.LoadCredentialsAction
import app.auth.UserCredentialsCoroutine
import app.auth.gatewayApi
import app.auth.runCatchingWithLog
import app.auth.refreshSession
import app1001.common.domain.model.StatusResponse
import app1001.common.domain.model.account.UserCredentials
import datasource.LocalUserAuthDataSource
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CancellationException
import prefetch.AccountPrefetcher
import tvlink.BackendError
import tvlink.DeviceMismatch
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

    override suspend fun getFlow(id: String, isRetry: Boolean): TvLinkError? =
        tvLinkCall { repository.gatewayApi().getTvLink(id, isRetry) }

    override suspend fun syncFlow(id: String, code: String): TvLinkError? =
        tvLinkCall { repository.gatewayApi().syncTvLink(id, code) }

    override suspend fun getUserCredentials(): Result<UserCredentials> = UserCredentialsCoroutine(repository).invoke()

    override suspend fun fetchCredentials(): Result<UserCredentials> = getUserCredentials()

    override suspend fun loadUserCredentials() {
        LoadCredentialsAction(repository)()
    }

    override suspend fun refreshSession() {
        repository.refreshSession()
    }

    override suspend fun logout() {
        repository.logout()
        repository.localUserAuthDataSource.clearUserData()
    }

    override suspend fun processKey(key: String, value: Boolean) {
        flags.edit().putBoolean(key, value).apply()
    }

    override fun isKeySet(key: String): Boolean = flags.getBoolean(key, false)

    /** Runs a TV-link call: an "ok" answer is success, anything else names the reason. */
    private suspend fun tvLinkCall(block: suspend () -> StatusResponse): TvLinkError? = try {
        val response = block()
        if (response.status == "ok") null else reasonOf(response.message)
    } catch (e: CancellationException) {
        throw e
    } catch (e: ResponseException) {
        if (e.response.status == HttpStatusCode.Gone) QrExpired else reasonOf(runCatching { e.message.orEmpty() }.getOrDefault(""))
    } catch (e: Throwable) {
        BackendError
    }

    private fun reasonOf(message: String): TvLinkError = when {
        message.contains("EXPIRED", ignoreCase = true) -> QrExpired
        message.contains("DEVICE_MISMATCH", ignoreCase = true) -> DeviceMismatch
        message.contains("WRONG_DEVICE", ignoreCase = true) -> WrongDevice
        else -> BackendError
    }
}
