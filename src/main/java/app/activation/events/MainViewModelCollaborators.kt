package app.activation.events

import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.consent.ConsentUserResponse
import app1001.common.domain.model.isp.ContentProviderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import managers.SubscriptionManager
import usecase.AccountUseCase
import usecase.ProfileUseCase
import viewevent.ViewEvent

/*
 * Collaborators of the main view model that its constructor does not take. The DI component sets
 * them on the view model after building it (members injection), bound to the gateway client, the
 * catalogue and the player.
 */

/** Movies of the catalogue by id, as they change. */
fun interface MovieSource {
    fun observeMovie(id: String): Flow<Movie>
}

/** Whether the catalogue can play a content id (for resuming after a consent). */
fun interface MediaLoader {
    suspend fun isMediaAvailable(contentId: String): Result<Boolean>
}

/** The user's consents from the gateway, looked up by consent code. */
fun interface ConsentRepository {
    suspend fun fetch(consentCode: String): Result<ConsentUserResponse>
}

/** Where the watch progress of the signed-in user is kept. */
fun interface PlaybackProgressRepository {
    suspend fun updateProgress(assetId: String, positionSeconds: Int, durationSeconds: Int)
}

/** The repositories the playback actions write to. */
class Repositories(val playback: PlaybackProgressRepository)

/** The player service: gets media ready before it is opened. */
fun interface PlayerService {
    suspend fun prefetch(media: Media?)
}

/** Holds the player service and the media it is attached to. */
interface PlayerServiceHolder {
    val playerService: PlayerService

    /** Attaches the media the player should get ready for; null detaches. */
    fun attach(media: Media?)
}

/** The account set-up and rating calls of the gateway, by account id. */
interface ActivationService {
    suspend fun loadAccount(setupId: String)

    suspend fun refreshAccount(id: String)

    suspend fun submitRating(setupId: String, rating: Int)
}

/** The partner catalogues (TOD, OSN, YANGO): fetches a partner's content. */
fun interface PartnerContentUseCase {
    suspend fun fetchContent(type: ContentProviderType, forceRefresh: Boolean)
}

/**
 * Events the screens send to the main view model, and the state of the deep-link account check
 * (whether a link was meant for another account).
 */
class ViewEventHolder {
    val state = MutableStateFlow(MainActivityState())

    val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 16)
}

/**
 * Follows the signed-in session: a sign-in loads the profile and the subscription and registers
 * the device, a sign-out forgets the subscription.
 */
class AuthSessionHandler(
    private val accountUseCase: AccountUseCase,
    private val profileUseCase: ProfileUseCase,
    private val subscriptionManager: SubscriptionManager,
) {
    fun handleAuthState(scope: CoroutineScope, authState: AuthState) {
        if (authState.isLoggedIn) {
            scope.launch {
                profileUseCase.refresh()
                subscriptionManager.refresh()
                accountUseCase.registerDevice()
            }
        } else {
            subscriptionManager.clear()
        }
    }

    /** Renews the session, then reloads the account details. */
    suspend fun refresh() {
        accountUseCase.refreshSession()
        profileUseCase.refresh()
    }
}

/** Takes the user's subscription as it changes. */
fun interface SubscriptionUpdater {
    fun update(subscription: app1001.common.domain.model.subscription.Subscription)
}

/** Opens app routes for the start-up configuration. */
fun interface Navigator {
    fun navigate(route: String)
}
