/*
 * Declares each gateway call the app makes for the user as a suspend function returning Result, so
 * a caller learns of failure from the Result. Answers with a model type arrive decoded, while the
 * many JsonElement answers stay raw JSON for the layer above to read. Calls that take a profileId
 * act on one profile. The others act on the account, the device or the catalogue as a whole.
 */
package datasource

import app.auth.SubscriptionData
import app1001.common.domain.model.Genre
import app1001.common.domain.model.StatusResponse
import app1001.common.domain.model.account.UserCredentials
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.device.DeviceRegistrationResponse
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.rating.RatingStatus
import app1001.common.domain.model.subscription.ActivateSubscriptionRequest
import app1001.common.domain.model.subscription.Subscription
import app1001.common.service.login.model.AddRemoveFavoriteResponse
import app1001.common.service.login.model.FavoriteItem
import kotlinx.serialization.json.JsonElement

/**
 * The user's data at the gateway: favourites, subscription, devices, profiles and the catalogue
 * as the user sees it. Every outcome comes back as a Result; catalogue answers that the app
 * passes on unread are plain JSON.
 */
interface UserRemoteDataSource {
    /**
     * Removal takes the favourite entry's own id, whereas adding takes an asset id plus a profile
     * id.
     */
    suspend fun removeFavorite(favoriteId: String): Result<AddRemoveFavoriteResponse>

    /** True when the gateway can be reached and answers. */
    suspend fun isActionSuccessful(): Result<Boolean>

    suspend fun addFavorite(assetId: String, profileId: String): Result<AddRemoveFavoriteResponse>

    suspend fun getCurrentUser(): Result<UserCredentials>

    /**
     * Three favourite reads differ in their inputs: getFavorites and syncFavorites take no
     * profile, while loadFavorites takes one.
     */
    suspend fun getFavorites(): Result<List<FavoriteItem>>

    suspend fun syncFavorites(): Result<List<FavoriteItem>>

    suspend fun getSubscription(): Result<Subscription>

    suspend fun getRecommendations(profileId: String): Result<JsonElement>

    suspend fun loadFavorites(profileId: String): Result<List<FavoriteItem>>

    suspend fun getAssetDetails(assetId: String): Result<JsonElement>

    suspend fun registerDevice(deviceInfo: DeviceInfo): Result<DeviceRegistrationResponse>

    /**
     * Answers only yes or no for the asset. A failed call is a failure Result, which is distinct
     * from Result.success(false).
     */
    suspend fun getEntitlement(assetId: String): Result<Boolean>

    /**
     * Unlike registerDevice, this takes a reason string alongside the device details and returns
     * no data on success.
     */
    suspend fun updateDevice(deviceInfo: DeviceInfo, reason: String): Result<Unit>

    suspend fun getAssetStatus(assetId: String): Result<JsonElement>

    suspend fun getPlaybackInfo(assetId: String): Result<JsonElement>

    /**
     * Sends both a RatingStatus and a separate numeric points value for the asset.
     */
    suspend fun rateAsset(assetId: String, rating: RatingStatus, points: Int): Result<Unit>

    suspend fun getProfiles(deviceId: String): Result<JsonElement>

    suspend fun activateSubscription(request: ActivateSubscriptionRequest): Result<SubscriptionData>

    suspend fun getWatchHistory(profileId: String): Result<JsonElement>

    suspend fun getProviderConfig(providerType: ContentProviderType): Result<JsonElement>

    suspend fun updateProfileSettings(profileId: String, pin: String, sendMarketingMails: Boolean): Result<Unit>

    suspend fun fetchAuthState(email: String): Result<JsonElement>

    suspend fun unlinkDevice(profileId: String): Result<Unit>

    suspend fun verifyPin(pin: String): Result<StatusResponse>

    /**
     * The caller passes the access token in explicitly for this call.
     */
    suspend fun fetchUserData(profileId: String, accessToken: String): Result<JsonElement>

    suspend fun fetchCatalog(catalogId: String): Result<JsonElement>

    /**
     * Acts on the whole installation and returns no data on success.
     */
    suspend fun wipeInstallation(): Result<Unit>

    suspend fun getPromotions(): Result<JsonElement>

    /** Payment methods saved for the user; none are kept on this platform. */
    suspend fun getPaymentMethods(): Result<List<Any>>

    suspend fun searchContent(query: String): Result<JsonElement>

    suspend fun getHomeFeed(): Result<JsonElement>

    suspend fun getNotifications(): Result<JsonElement>

    suspend fun getGenres(): Result<List<Genre>>

    suspend fun getTvGuide(): Result<JsonElement>

    /**
     * Settings come back as flat string pairs rather than as JSON.
     */
    suspend fun getSettings(): Result<Map<String, String>>

    suspend fun getCountryInfo(): Result<JsonElement>

    suspend fun getEpisodes(seasonId: String): Result<JsonElement>

    suspend fun getSeasons(seriesId: String): Result<JsonElement>

    suspend fun getCatalogRoot(): Result<JsonElement>

    /**
     * Unlike most catalogue calls here, this answer is decoded into a model type instead of raw
     * JSON.
     */
    suspend fun fetchAppConfig(): Result<ApplicationConfiguration>

    suspend fun getMovieDetails(movieId: String): Result<JsonElement>

    suspend fun getSeriesDetails(seriesId: String): Result<JsonElement>
}
