package app.inject

import android.content.Context
import app.activation.events.ActivationService
import app.activation.events.ConsentRepository
import app.activation.events.MainViewModel
import app.activation.events.MediaLoader
import app.activation.events.MovieSource
import app.activation.events.PartnerContentUseCase
import app.activation.events.PlaybackProgressRepository
import app.activation.events.PlayerService
import app.activation.events.PlayerServiceHolder
import app.activation.events.Repositories
import app.auth.FetchConsentUser
import app.auth.fetchRatingId
import app.domain.ContentPrefetcher
import app.network.NetworkType
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.common.domain.model.mika.MikaConfigurationResponse
import bookmarks.Bookmark
import coil.ImageLoader
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * Sets the collaborators the main view model takes after construction (members injection): the
 * catalogue and consent calls of the gateway, the watch progress, the player service, the account
 * calls, the partner catalogues and the start-content prefetcher.
 */
internal fun AppComponent.injectMembers(viewModel: MainViewModel) {
    val gateway = gatewayAccount
    viewModel.mediaSource = MovieSource { id -> flow { emit(movieOf(gateway.getMovieDetails(id).getOrThrow(), id)) } }
    viewModel.mediaLoader = MediaLoader { contentId -> gateway.getEntitlement(contentId) }
    // The gateway answers with all consents of the signed-in user; the caller checks the code.
    viewModel.consentRepository = ConsentRepository { _ ->
        FetchConsentUser(authData.getUserCredentials()?.userId.orEmpty(), gateway)()
    }
    val bookmarks = syncBookmarksUseCase.repository
    viewModel.repositories = Repositories(
        PlaybackProgressRepository { assetId, positionSeconds, durationSeconds ->
            bookmarks.saveLocal(
                Bookmark(assetId, positionSeconds.toLong(), durationSeconds.toLong(), System.currentTimeMillis()),
            )
            bookmarks.flushLocalBookmarks()
        },
    )
    viewModel.playerServiceHolder = StreamPrefetchHolder(this)
    viewModel.activationService = AccountActivationService(this)
    viewModel.subscriptionUseCase = PartnerContentUseCase { type, _ ->
        gateway.getProviderConfig(type)
            .onFailure { Timber.d(it, "Partner content of %s not loaded", type) }
    }
    viewModel.prefetcher = ComponentPrefetcher(this)
}

/** A movie from the gateway's details: its id, titles, stream URLs, packages and required consent. */
private fun movieOf(json: JsonElement, id: String): Movie {
    val fields = json as? JsonObject ?: JsonObject(emptyMap())
    fun text(name: String) = fields[name]?.jsonPrimitive?.contentOrNull.orEmpty()
    val title = text("title")
    val packages = (fields["premiumContentType"] as? JsonObject)?.get("packageType")?.jsonPrimitive?.intOrNull
    return Movie(
        id = text("id").ifEmpty { id },
        title = title,
        displayTitle = text("displayTitle").ifEmpty { title },
        premiumContentType = PremiumContentType(packages ?: PremiumContentType.FREE),
        requiredConsentCode = fields["requiredConsentCode"]?.jsonPrimitive?.intOrNull,
        trailer = text("trailer"),
        streamUrl = text("streamUrl"),
    )
}

/** Gets the attached media's stream ready: its source is resolved before the player opens. */
private class StreamPrefetchHolder(private val component: AppComponent) : PlayerServiceHolder {
    @Volatile
    private var attached: Media? = null

    override val playerService: PlayerService = PlayerService { media ->
        val target = media ?: attached ?: return@PlayerService
        runCatching { component.streamRepository.streamsFor(target.asset.id).first() }
            .onFailure { Timber.d(it, "Stream of %s not resolved ahead", target.asset.id) }
    }

    override fun attach(media: Media?) {
        attached = media
    }
}

/** The account calls of the main view model, over the gateway account. */
private class AccountActivationService(private val component: AppComponent) : ActivationService {
    override suspend fun loadAccount(setupId: String) {
        component.account.loadUserCredentials()
    }

    override suspend fun refreshAccount(id: String) {
        component.account.refreshSession()
        component.account.loadUserCredentials()
    }

    /** The user's rating of the app goes to the gateway's ratings under the account id. */
    override suspend fun submitRating(setupId: String, rating: Int) {
        component.gatewayAccount.fetchRatingId(setupId, component.authData.getAuthToken(), RATING_TYPE_APP, rating.toString())
    }

    private companion object {
        const val RATING_TYPE_APP = "app"
    }
}

/** Hands the launch prefetch to the component's content prefetcher, when it has one. */
private class ComponentPrefetcher(private val component: AppComponent) : ContentPrefetcher {
    override suspend fun prefetchOnLaunch(
        context: Context,
        imageLoader: ImageLoader,
        mikaConfigurationResponse: MikaConfigurationResponse,
        applicationConfiguration: ApplicationConfiguration,
        network: StateFlow<NetworkType>,
    ) {
        component.contentPrefetcher?.prefetchOnLaunch(
            context,
            imageLoader,
            mikaConfigurationResponse,
            applicationConfiguration,
            network,
        )
    }
}
