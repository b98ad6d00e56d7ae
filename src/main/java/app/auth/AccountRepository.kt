package app.auth

import app.api.AuthApi
import app.api.UserApi
import app1001.common.domain.model.device.DeviceInfo
import auth.AuthApiDefaults
import datasource.LocalUserAuthDataSource
import java.util.UUID
import kotlinx.coroutines.flow.first
import network.NetworkConfig
import remote.RemoteConfig

/**
 * The account side of the gateway for the auth use cases of this package: it hands out the
 * gateway client (built for the testing environment's mwBaseUrl, or the built-in gateway when
 * that is empty), the favourites client, and the stored auth data.
 */
class AccountRepository(
    val localUserAuthDataSource: LocalUserAuthDataSource,
    val deviceInfo: DeviceInfo,
    private val remoteConfig: RemoteConfig,
    val networkConfig: NetworkConfig = NetworkConfig(),
    /** Gives the push token of this installation, "" when there is none. */
    val stringSource: StringSource = StringSource { "" },
) {

    /** The stored tokens, under the names the use cases read them by. */
    val authTokenManager: LocalUserAuthDataSource get() = localUserAuthDataSource
    val userAuthDataSource: LocalUserAuthDataSource get() = localUserAuthDataSource

    /** One id per app process, sent with the device registration. */
    private val sessionId: String = UUID.randomUUID().toString()

    private var gatewayClient: AuthApi? = null
    private var gatewayBaseUrl: String = ""
    private var favoritesClient: UserApi? = null

    /** The gateway base URL: the testing environment's, else the built-in one. */
    fun baseUrl(): String =
        localUserAuthDataSource.getTestingEnv().mwBaseUrl.takeIf { it.isNotEmpty() } ?: DEFAULT_GATEWAY_URL

    /** The gateway client; built again when the testing environment has changed. */
    @Synchronized
    fun gatewayApi(): AuthApi {
        val baseUrl = baseUrl()
        val current = gatewayClient
        if (current != null && baseUrl == gatewayBaseUrl) return current
        // An empty device id is passed as null rather than as an empty string.
        val deviceId = deviceInfo.id.takeIf { it.isNotEmpty() }
        return AuthApi(baseUrl, AuthApiDefaults, remoteConfig.valueFlow, localUserAuthDataSource, deviceId).also {
            gatewayClient = it
            gatewayBaseUrl = baseUrl
            favoritesClient = null
        }
    }

    fun getGatewayApi(): AuthApi = gatewayApi()

    /** Ratings are served by the same gateway. */
    fun authApi(): AuthApi = gatewayApi()

    fun getAuthApi(): AuthApi = gatewayApi()

    /** The favourites client; it keeps the language that was current when it was built. */
    suspend fun getFavoritesApi(): UserApi {
        gatewayApi()
        favoritesClient?.let { return it }
        return UserApi(baseUrl(), localUserAuthDataSource, remoteConfig.valueFlow.first()).also { favoritesClient = it }
    }

    fun getSessionId(): Result<String?> = Result.success(sessionId)

    /** Ends the session at the gateway. A failure is only logged: the local data is cleared by the caller anyway. */
    suspend fun logout() {
        Result.runCatchingWithLog { gatewayApi().logout() }
    }

    /** Loads the account details and stores them. */
    suspend fun loadUserCredentials() {
        LoadCredentialsAction(this)()
    }

    /** The shared Result wrapper, for the use cases written as extensions of this repository. */
    internal inline fun <T> runCatchingWithLog(block: () -> T): Result<T> = Result.runCatchingWithLog(block)

    companion object {
        /** The built-in gateway, used while no testing environment is set. */
        const val DEFAULT_GATEWAY_URL = "https://api-gateway.example/"
    }
}

/** The use cases of this package take the account repository under this name as well. */
typealias AuthRepository = AccountRepository
