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
import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class MediaRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val multiDelegate: MultiDelegate,
    private val clientConfig: ClientConfig,
    private val assetToDomainMapper: AssetItemMapper,
    private val resultToDomainMapper: MediaAssetMapper,
    moreLikeThisRecommendationMapper: RecommendationMapper,
    private val localUserAuthDataSource: AuthStateHolder,
    private val remoteSource: RemoteConfigSource,
    extra: ExtraDependency
) {

    /**
     * Both stay null until the first getClient() or loadConfig() call fills them.
     */
    private var client: AuthApi? = null
    private var config: MikaConfigProvider? = null

    /**
     * Each fetch runs its block inside withContext(ioDispatcher), so the block runs on
     * ioDispatcher whatever the caller's context, and the block's value is returned.
     */
    suspend fun refreshSession(): Result<Any> = withContext(ioDispatcher) {
        RefreshSessionBlock(this@MediaRepository)
    }

    /**
     * The client is created on first use and cached, so the base URL is read only once. Changing
     * the testing environment URL afterwards does not affect this instance.
     */
    fun getClient(): AuthApi {
        return client ?: run {
            // Falls back to the default gateway when no testing environment URL is set
            val baseUrl = localUserAuthDataSource.testingEnv.mwBaseUrl.ifEmpty {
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
        FetchSuggestionsBlock(this@MediaRepository, query, type, param1)
    }

    /**
     * Built once from the first configuration response and then reused, so later config or
     * user-agent changes do not reach the cached provider.
     */
    suspend fun loadConfig(): MikaConfigProvider {
        return config ?: run {
            val configResponse = requestConfiguration()
            val endpointUrl = configResponse.search.endpointUrl
            val authStateHolder = localUserAuthDataSource
            val userAgent = multiDelegate.value.settings.userAgent.value

            MikaConfigProvider(
                endPointUrl = endpointUrl,
                dispatchingToMain = DispatchingThunk(configResponse, 10),
                authStateHolder = authStateHolder,
                userAgent = userAgent
            ).also { config = it }
        }
    }

    suspend fun fetchContent(param0: String, param1: String, param2: String): Result<Any> = withContext(ioDispatcher) {
        FetchContentBlock(this@MediaRepository, param0, param1, param2)
    }

    suspend fun fetchDetails(entityId: String): Result<Any> = withContext(ioDispatcher) {
        FetchDetailsBlock(this@MediaRepository, entityId)
    }

    suspend fun fetchCollection(assetId: String): Result<Any> = withContext(ioDispatcher) {
        FetchCollectionBlock(this@MediaRepository, assetId)
    }

    suspend fun fetchPlaylistItems(items: List<String>, popularity: Boolean): Result<Any> = withContext(ioDispatcher) {
        FetchPlaylistItemsBlock(items, popularity, this@MediaRepository)
    }

    suspend fun loadPlaylist(id: String, top: Int, skip: Int, shuffle: Boolean): Result<Any> {
        // An empty ID comes back as a failed Result before any dispatcher switch, instead of being
        // thrown.
        if (id.isEmpty()) {
            return Result.failure(IllegalArgumentException("Invalid playlist ID: cannot be empty"))
        }
        return withContext(ioDispatcher) {
            LoadPlaylistBlock(this@MediaRepository, id, top, skip, shuffle)
        }
    }

    suspend fun fetchFavorites(favoriteIds: List<String>): Result<Any> = withContext(ioDispatcher) {
        FetchFavoritesBlock(favoriteIds, this@MediaRepository)
    }

    suspend fun mapAssets(mediaAssets: List<Any>, targetList: ArrayList<Any>, shuffled: Boolean, skipCount: Int): Result<Any> = withContext(ioDispatcher) {
        MapAssetsBlock(targetList, skipCount, this@MediaRepository, mediaAssets, shuffled)
    }

    suspend fun fetchPage(param0: String, page: Int, sort: Int, shuffle: Boolean): Result<Any> = withContext(ioDispatcher) {
        FetchPageBlock(this@MediaRepository, param0, page, sort, shuffle)
    }

    suspend fun searchAssets(query: String, scope: String, retry: Boolean, reals: Int, limit: Int): Result<Any> = withContext(ioDispatcher) {
        SearchAssetsBlock(this@MediaRepository, query, scope, retry, reals, limit)
    }

    suspend fun fetchRelated(param0: String, param1: String, param2: String): Result<Any> = withContext(ioDispatcher) {
        FetchRelatedBlock(this@MediaRepository, param0, param1, param2)
    }

    suspend fun fetchRecommendations(param0: List<String>): Result<Any> = withContext(ioDispatcher) {
        FetchRecommendationsBlock(param0, this@MediaRepository)
    }

    /**
     * Suspends until the config flow emits once and ignores later emissions. If the flow completes
     * without emitting, first() throws NoSuchElementException.
     */
    suspend fun requestConfiguration(): MikaConfigurationResponse =
        ConfigResponseFlow(remoteSource.configFlow, 1).first()

    suspend fun fetchResult(param0: String): Result<Any> = withContext(ioDispatcher) {
        FetchResultBlock(this@MediaRepository, param0)
    }

    suspend fun fetchTrack(param0: String): Result<Any> = withContext(ioDispatcher) {
        FetchTrackBlock(this@MediaRepository, param0)
    }
}
