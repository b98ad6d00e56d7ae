/*
 * Serves media data requests by switching most calls onto the injected IO dispatcher and handing
 * the work to a loader object built with this repository, whose own load result is returned
 * unchanged. The loaders get the repository itself, so they can reach its public mappers, its
 * remote config source and the two lazily built collaborators. Those collaborators are an AuthApi
 * client, whose base URL comes from the auth state's testing environment, and a MikaConfigProvider
 * built from the first remote configuration response and the device user agent. Each collaborator
 * is built on first request and reused afterwards.
 */
package app.media.repository

import app.api.AuthApi
import app.auth.AuthStateHolder
import app.config.ConfigResponseFlow
import app.data.ClientConfig
import app.data.RemoteConfigSource
import app.di.ExtraDependency
import app.lottie.MultiDelegate
import app.media.asset.AssetItemMapper
import app.media.recommendation.RecommendationMapper
import app.media.result.MediaAssetMapper
import app.media.search.MikaConfigProvider
import app.session.logging.DispatchingThunk
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Show
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import paging.PagedResult

class MediaRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val multiDelegate: MultiDelegate,
    private val clientConfig: ClientConfig,
    val assetMapper: AssetItemMapper,
    val mediaAssetMapper: MediaAssetMapper,
    moreLikeThisRecommendationMapper: RecommendationMapper,
    private val localUserAuthDataSource: AuthStateHolder,
    val remoteSource: RemoteConfigSource,
    extra: ExtraDependency
) {

    /**
     * Stays null until the first getClient call; that instance is then returned on every later
     * call.
     */
    private var client: AuthApi? = null
    /**
     * Stays null until the first loadConfig call. After that the provider is reused, so later
     * configuration emissions do not change it.
     */
    private var config: MikaConfigProvider? = null

    /**
     * Inside withContext, this refers to the coroutine scope, so the repository is passed
     * explicitly as this@MediaRepository. Every fetch method below uses the same pattern.
     */
    suspend fun refreshSession(): Result<Any> = withContext(ioDispatcher) {
        MatchItemsLoader(this@MediaRepository).load()
    }

    /**
     * Not a suspend function, so the client is built on the caller's thread the first time it is
     * needed.
     */
    fun getClient(): AuthApi {
        return client ?: run {
            // Falls back to the default gateway when no testing environment URL is set
            val baseUrl = localUserAuthDataSource.getTestingEnv().mwBaseUrl.ifEmpty {
                "https://api-gateway.example/"
            }
            AuthApi(
                baseUrl,
                SignInRoute,
                clientConfig.events,
                localUserAuthDataSource,
                null
            ).also { client = it }
        }
    }

    suspend fun fetchSuggestions(query: String, type: String, param1: String): Result<Any> = withContext(ioDispatcher) {
        FetchSuggestionsBlock(this@MediaRepository, query, type, param1).load()
    }

    /**
     * Unlike the fetch methods, this does not switch to ioDispatcher. It suspends on the caller's
     * context until requestConfiguration yields a response.
     */
    suspend fun loadConfig(): MikaConfigProvider {
        return config ?: run {
            val configResponse = requestConfiguration()
            val endpointUrl = configResponse.search.endpointUrl
            val authStateHolder = localUserAuthDataSource
            // Throws ClassCastException if multiDelegate.value is not a DeviceInfo. In that case
            // no provider is cached, and the next call tries again.
            val userAgent = (multiDelegate.value as DeviceInfo).userAgent

            MikaConfigProvider(
                endPointUrl = endpointUrl,
                dispatchingToMain = DispatchingThunk(configResponse, 10),
                authStateHolder = authStateHolder,
                userAgent = userAgent
            ).also { config = it }
        }
    }

    suspend fun fetchContent(param0: String, param1: String, param2: String): Result<Any> = withContext(ioDispatcher) {
        FetchMediaAssets(this@MediaRepository, param0, param1, param2).load()
    }

    suspend fun fetchDetails(entityId: String): Result<Any> = withContext(ioDispatcher) {
        FetchFirstAsset(this@MediaRepository, entityId).load()
    }

    suspend fun fetchCollection(assetId: String): Result<Any> = withContext(ioDispatcher) {
        FetchFirstAssetItem(this@MediaRepository, assetId).load()
    }

    suspend fun fetchPlaylistItems(items: List<Show>, popularity: Boolean): Result<Any> = withContext(ioDispatcher) {
        ShowSeasonLoader(items, popularity, this@MediaRepository).load()
    }

    /**
     * The id check runs before any dispatcher switch. For example, id "" returns a failed Result
     * at once, while " " passes because only emptiness is tested.
     */
    suspend fun loadPlaylist(id: String, top: Int, skip: Int, shuffle: Boolean): Result<Any> {
        if (id.isEmpty()) {
            return Result.failure(IllegalArgumentException("Invalid playlist ID: cannot be empty"))
        }
        return withContext(ioDispatcher) {
            LoadPlaylistBlock(this@MediaRepository, id, top, skip, shuffle).load()
        }
    }

    suspend fun fetchFavorites(favoriteIds: List<String>): Result<Any> = withContext(ioDispatcher) {
        FetchFavoritesBlock(favoriteIds, this@MediaRepository).load()
    }

    /**
     * This is the only fetch method with a typed result. It maps (String, Int) keys to paged
     * Episode results built by MapAssetsBlock.
     */
    suspend fun mapAssets(mediaAssets: List<Any>, targetList: List<Any>, shuffled: Boolean, skipCount: Int): Result<Map<Pair<String, Int>, PagedResult<Episode>>> = withContext(ioDispatcher) {
        MapAssetsBlock(targetList, skipCount, this@MediaRepository, mediaAssets, shuffled).load()
    }

    suspend fun fetchPage(param0: String, page: Int, sort: Int, shuffle: Boolean): Result<Any> = withContext(ioDispatcher) {
        FetchAssetsWithPagination(this@MediaRepository, param0, page, sort, shuffle).load()
    }

    suspend fun searchAssets(query: String, scope: String, retry: Boolean, reals: Int, limit: Int): Result<Any> = withContext(ioDispatcher) {
        FetchPagedAssets(this@MediaRepository, query, scope, retry, reals, limit).load()
    }

    suspend fun fetchRelated(param0: String, param1: String, param2: String): Result<Any> = withContext(ioDispatcher) {
        FetchMediaAssetsVariant(this@MediaRepository, param0, param1, param2).load()
    }

    suspend fun fetchRecommendations(param0: List<String>): Result<Any> = withContext(ioDispatcher) {
        FetchRecommendationsBlock(param0, this@MediaRepository).load()
    }

    /**
     * Returns the first value emitted by ConfigResponseFlow over remoteSource.configFlow and
     * suspends until one arrives. If the flow completes without emitting, first() throws
     * NoSuchElementException.
     */
    suspend fun requestConfiguration(): MikaConfigurationResponse =
        ConfigResponseFlow(remoteSource.configFlow, 1).first()

    suspend fun fetchResult(param0: String): Result<Any> = withContext(ioDispatcher) {
        FetchResultBlock(this@MediaRepository, param0).load()
    }

    /**
     * As with the other fetch methods, the repository adds no retry or caching here. Each call
     * builds a fresh loader.
     */
    suspend fun fetchTrack(param0: String): Result<Any> = withContext(ioDispatcher) {
        FetchTrackBlock(this@MediaRepository, param0).load()
    }
}
