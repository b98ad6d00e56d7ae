/*
 * Implements the user and auth remote data-source interfaces by forwarding each call to one of
 * three network clients: a gateway client, an authentication client and a user/favorites client.
 * Each client is built on first use from a base URL read from the local testing environment, then
 * cached for the life of the repository. Most methods switch to the IO dispatcher and wrap the
 * client call in runCatching, so errors come back as Result.failure instead of being thrown. Two
 * methods use ApiCallExecutor instead and log non-cancellation errors before returning them.
 */
package auth

import app.api.AuthApi
import api.AuthenticationApi
import api.AuthenticationApiImpl
import app.api.UserApi
import app.auth.StringSource
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.rating.RatingStatus
import app1001.common.domain.model.subscription.ActivateSubscriptionRequest
import datasource.AuthRemoteDataSource
import datasource.LocalUserAuthDataSource
import datasource.UserRemoteDataSource
import firebase.FirebaseManager
import logging.recordError
import mapper.AssetToDomainMapper
import mapper.FavoriteToDomainMapper
import mapper.UserToDomainMapper
import network.ApiCallExecutor
import network.NetworkConfig
import remote.RemoteConfig
import remote.RemoteDataSource
import session.SessionManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * localUserAuthDataSource does two jobs here: it supplies the testing-environment base URL, and it
 * is handed to every client at construction.
 */
class AuthRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val userToDomainMapper: UserToDomainMapper,
    private val assetToDomainMapper: AssetToDomainMapper,
    private val favoriteToDomainMapper: FavoriteToDomainMapper,
    private val remoteDataSource: RemoteDataSource,
    private val firebaseManager: FirebaseManager,
    private val remoteConfig: RemoteConfig,
    val localUserAuthDataSource: LocalUserAuthDataSource,
    private val sessionManager: SessionManager,
    val deviceInfo: DeviceInfo,
    /** Gives the push token of this installation, for the device registration. */
    val stringSource: StringSource,
) : UserRemoteDataSource, AuthRemoteDataSource {

    /** How the calls that go through ApiCallExecutor are made. */
    val networkConfig: NetworkConfig = NetworkConfig()
    
    /**
     * Each of these three fields stays unset until its accessor below first runs, and after that
     * it is never replaced. A later change to the testing environment's base URL therefore does
     * not reach a client that has already been built.
     */
    private lateinit var _favoritesApi: UserApi
    private lateinit var authApi: AuthenticationApiImpl
    private lateinit var gatewayApi: AuthApi
    
    /**
     * Returns the cached gateway client, or builds and stores it on first access. Calls made
     * inside withContext(ioDispatcher) therefore also build the client on that dispatcher.
     */
    private val _gatewayApi: AuthApi get() {
        return if (::gatewayApi.isInitialized) {
            gatewayApi
        } else {
            // If mwBaseUrl is empty, the built-in default URL is used; any non-empty value, such
            // as one set for testing, overrides it.
            val baseUrl = localUserAuthDataSource.getTestingEnv().mwBaseUrl.takeIf { it.isNotEmpty() } ?: "https://api-gateway.example/"
            // An empty device id becomes null, so the client gets null rather than an empty
            // string. For example, id "" gives null, while "abc" passes through unchanged.
            val deviceId = deviceInfo.id.takeIf { it.isNotEmpty() }
            // Receives the config flow itself, not a snapshot. The favorites client below, by
            // contrast, only ever sees the flow's first value.
            gatewayApi = AuthApi(
                baseUrl,
                AuthApiDefaults,
                remoteConfig.valueFlow,
                localUserAuthDataSource,
                deviceId
            )
            gatewayApi
        }
    }
    
    /**
     * Built with the same base URL rule as the gateway client, but without a device id or remote
     * config.
     */
    private val _authApi: AuthenticationApi get() {
        return if (::authApi.isInitialized) {
            authApi
        } else {
            val baseUrl = localUserAuthDataSource.getTestingEnv().mwBaseUrl.takeIf { it.isNotEmpty() } ?: "https://api-gateway.example/"
            authApi = AuthenticationApiImpl(
                baseUrl,
                localUserAuthDataSource
            )
            authApi
        }
    }
    
    // Built on first use; waits for the first value of the config flow.
    private suspend fun favoritesApi(): UserApi {
        // Must be suspend, because building the client may wait on the config flow.
        return if (::_favoritesApi.isInitialized) {
            _favoritesApi
        } else {
            val baseUrl = localUserAuthDataSource.getTestingEnv().mwBaseUrl.takeIf { it.isNotEmpty() } ?: "https://api-gateway.example/"
            // Only the first emitted value is captured. This client keeps that value even if the
            // flow emits again later.
            val value = remoteConfig.valueFlow.first()
            _favoritesApi = UserApi(
                baseUrl,
                localUserAuthDataSource,
                value
            )
            _favoritesApi
        }
    }
    
    /** The gateway client, for the use cases of app.auth. */
    fun getGatewayApi(): AuthApi = _gatewayApi

    /** The auth client (passwords, ratings), for the use cases of app.auth. */
    fun getAuthApi(): AuthenticationApi = _authApi

    /**
     * Suspends on first call for the same reason as favoritesApi().
     */
    suspend fun getFavoritesApi(): UserApi = favoritesApi()

    /** The id of this app session, sent with the device registration. */
    fun getSessionId(): Result<String?> = Result.success(sessionManager.sessionId)

    /**
     * The auth client serves this method and also signUp, logout, renewToken, changePassword,
     * resetPassword, linkAccount, verifyEmail and checkEntitlement. runCatching turns every
     * throwable, coroutine cancellation included, into Result.failure, and the same holds for all
     * the wrappers below.
     */
    override suspend fun signIn(username: String, password: String) =
        withContext(ioDispatcher) {
            runCatching { _authApi.login(username, password) }
        }
    
    override suspend fun logout() =
        withContext(ioDispatcher) {
            runCatching { _authApi.logout() }
        }
    
    /** Deletes the account [userId] at the gateway. */
    suspend fun removeAccount(userId: String) =
        withContext(ioDispatcher) {
            // Goes to the gateway client, not the auth client, even though it concerns the
            // account.
            runCatching { _gatewayApi.removeAccount(userId) }
        }

    /**
     * The favorites client serves this method and also addFavorite, getCurrentUser, getFavorites,
     * syncFavorites and loadFavorites. The first of these calls may suspend until remote config
     * has emitted a value.
     */
    override suspend fun removeFavorite(favoriteId: String) =
        withContext(ioDispatcher) {
            runCatching { favoritesApi().removeFavorite(favoriteId) }
        }
    
    /**
     * Works as a reachability probe: it calls getCountryInfo and discards the answer. The result
     * is true only if the call completes and the executor returns non-null; a null from the
     * executor becomes false. Unlike the wrappers, it runs on the caller's dispatcher.
     */
    override suspend fun isActionSuccessful(): Result<Boolean> {
        return try {
            val success = ApiCallExecutor.execute {
                _gatewayApi.getCountryInfo()
                true
            }
            Result.success(success ?: false)
        } catch (e: Throwable) {
            try {
                // Coroutine cancellation uses java.util.concurrent.CancellationException, so a
                // cancelled call skips logging and error recording. It is still returned as a
                // failure rather than rethrown.
                if (e !is CancellationException) {
                    Timber.tag("runCatchingWithLog")
                    Timber.e(e, "Error: %s", e.message)
                    recordError(null, e)
                }
                Result.failure(e)
            } catch (e1: Throwable) {
                // If logging or recording throws, that second error is recorded and returned in
                // place of the original one.
                recordError(null, e1)
                Result.failure(e1)
            }
        }
    }
    
    override suspend fun addFavorite(assetId: String, profileId: String) =
        withContext(ioDispatcher) {
            runCatching { favoritesApi().addFavorite(assetId, profileId) }
        }
    
    override suspend fun getCurrentUser() =
        withContext(ioDispatcher) {
            runCatching { favoritesApi().getUser() }
        }
    
    override suspend fun getFavorites() =
        withContext(ioDispatcher) {
            runCatching { favoritesApi().getFavorites() }
        }
    
    override suspend fun syncFavorites() =
        withContext(ioDispatcher) {
            runCatching { favoritesApi().syncFavorites() }
        }
    
    override suspend fun signUp(email: String, password: String) =
        withContext(ioDispatcher) {
            runCatching { _authApi.signUp(email, password) }
        }
    
    override suspend fun getSubscription() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getSubscription() }
        }
    
    override suspend fun getRecommendations(profileId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getRecommendations(profileId) }
        }
    
    override suspend fun loadFavorites(profileId: String) =
        withContext(ioDispatcher) {
            runCatching { favoritesApi().getFavorites(profileId) }
        }
    
    override suspend fun getAssetDetails(assetId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getAssetDetails(assetId) }
        }
    
    override suspend fun registerDevice(deviceInfo: DeviceInfo) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.registerDevice(deviceInfo) }
        }
    
    /**
     * Has the same shape as isActionSuccessful: a null result from the executor maps to false, and
     * non-cancellation errors are logged and recorded before being returned.
     */
    override suspend fun getEntitlement(assetId: String): Result<Boolean> {
        return try {
            val entitled = ApiCallExecutor.execute {
                _gatewayApi.getEntitlement(assetId)
            }
            // For example, a null from the executor yields Result.success(false), so callers
            // cannot tell "not entitled" apart from "no value".
            Result.success(entitled ?: false)
        } catch (e: Throwable) {
            try {
                if (e !is CancellationException) {
                    Timber.tag("runCatchingWithLog")
                    Timber.e(e, "Error: %s", e.message)
                    recordError(null, e)
                }
                Result.failure(e)
            } catch (e1: Throwable) {
                recordError(null, e1)
                Result.failure(e1)
            }
        }
    }
    
    override suspend fun updateDevice(deviceInfo: DeviceInfo, reason: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.updateDevice(deviceInfo, reason) }
        }
    
    override suspend fun getAssetStatus(assetId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getAssetStatus(assetId) }
        }
    
    override suspend fun renewToken() =
        withContext(ioDispatcher) {
            runCatching { _authApi.renewToken() }
        }
    
    override suspend fun getPlaybackInfo(assetId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getPlaybackInfo(assetId) }
        }
    
    override suspend fun rateAsset(assetId: String, rating: RatingStatus, points: Int) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.rateAsset(assetId, rating, points) }
        }
    
    /**
     * All four strings are forwarded unchanged. This method does not check that the new password
     * matches the confirmation.
     */
    override suspend fun changePassword(
        deviceId: String,
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ) =
        withContext(ioDispatcher) {
            runCatching { _authApi.changePassword(deviceId, currentPassword, newPassword, confirmPassword) }
        }
    
    override suspend fun getProfiles(deviceId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getProfiles(deviceId) }
        }
    
    override suspend fun activateSubscription(request: ActivateSubscriptionRequest) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.activateSubscription(request) }
        }
    
    override suspend fun getWatchHistory(profileId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getWatchHistory(profileId) }
        }
    
    /**
     * Asks the auth client, whereas getEntitlement asks the gateway through ApiCallExecutor. This
     * version also does no logging and keeps a nullable result unmapped.
     */
    override suspend fun checkEntitlement(assetId: String) =
        withContext(ioDispatcher) {
            runCatching { _authApi.getEntitlement(assetId) }
        }
    
    override suspend fun getProviderConfig(providerType: ContentProviderType) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getProviderConfig(providerType) }
        }
    
    /**
     * The pin and the marketing flag are forwarded as given; no validation happens here.
     */
    override suspend fun updateProfileSettings(
        profileId: String,
        pin: String,
        sendMarketingMails: Boolean
    ) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.updateProfileSettings(profileId, pin, sendMarketingMails) }
        }
    
    override suspend fun fetchAuthState(email: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getAuthState(email) }
        }
    
    override suspend fun resetPassword(email: String, password: String) =
        withContext(ioDispatcher) {
            runCatching { _authApi.resetPassword(email, password) }
        }
    
    override suspend fun linkAccount(provider: String, idToken: String) =
        withContext(ioDispatcher) {
            runCatching { _authApi.linkAccount(provider, idToken) }
        }
    
    override suspend fun unlinkDevice(profileId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.unlinkDevice(profileId) }
        }
    
    override suspend fun verifyPin(pin: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.verifyPin(pin) }
        }
    
    /**
     * The access token is passed explicitly here, rather than left for the client to take from
     * local auth data.
     */
    override suspend fun fetchUserData(profileId: String, accessToken: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getUserData(profileId, accessToken) }
        }
    
    override suspend fun fetchCatalog(catalogId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getCatalog(catalogId) }
        }
    
    override suspend fun wipeInstallation() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.wipeInstallation() }
        }
    
    override suspend fun getPromotions() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getPromotions() }
        }
    
    override suspend fun getPaymentMethods() =
        withContext(ioDispatcher) {
            runCatching { emptyList<Any>() }
        }
    
    override suspend fun searchContent(query: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.search(query) }
        }
    
    override suspend fun getHomeFeed() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getHomeFeed() }
        }
    
    override suspend fun verifyEmail(token: String, action: String) =
        withContext(ioDispatcher) {
            runCatching { _authApi.verifyEmail(token, action) }
        }
    
    override suspend fun getNotifications() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getNotifications() }
        }
    
    override suspend fun getGenres() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getGenres() }
        }
    
    override suspend fun getTvGuide() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getTvGuide() }
        }
    
    override suspend fun getSettings() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getSettings() }
        }
    
    /**
     * Returns the actual country data, unlike isActionSuccessful, which only reports whether this
     * same request succeeded.
     */
    override suspend fun getCountryInfo() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getCountryInfo() }
        }
    
    override suspend fun getEpisodes(seasonId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getEpisodes(seasonId) }
        }
    
    /**
     * Takes a series id, while getEpisodes above takes a season id, so the two identifiers are not
     * interchangeable.
     */
    override suspend fun getSeasons(seriesId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getSeasons(seriesId) }
        }
    
    override suspend fun getCatalogRoot() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getCatalogRoot() }
        }
    
    override suspend fun fetchAppConfig() =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getAppConfig() }
        }
    
    override suspend fun getMovieDetails(movieId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getMovieDetails(movieId) }
        }
    
    /**
     * Like every runCatching wrapper in this class, a network or parsing error here reaches the
     * caller only inside the Result, never as a thrown exception.
     */
    override suspend fun getSeriesDetails(seriesId: String) =
        withContext(ioDispatcher) {
            runCatching { _gatewayApi.getSeriesDetails(seriesId) }
        }
}
