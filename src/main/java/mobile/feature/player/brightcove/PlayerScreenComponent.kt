package mobile.feature.player.brightcove

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.inject.BaseApplication
import bookmarks.SyncBookmarksUseCase
import domain.EpisodesRepository
import kotlinx.coroutines.flow.StateFlow
import localization.Localization
import og.PlaybackSourceResolver
import og.PlayerViewModel
import resources.StringResourceProvider

/**
 * What the player screen takes from the app's component: the view model's collaborators and the
 * activity's injected fields. The application provides it through [Owner], or the app-wide DI
 * graph implements it.
 */
interface PlayerScreenComponent {
    val episodesRepository: EpisodesRepository
    val playbackSourceResolver: PlaybackSourceResolver
    val syncBookmarksUseCase: SyncBookmarksUseCase
    val localizationState: StateFlow<Localization>
    val getStarzplayContentToken: GetStarzplayContentTokenUseCase
    val stringResourceProvider: StringResourceProvider
    val drmConfiguration: DrmConfiguration

    /** Implemented by the application that holds the component. */
    interface Owner {
        val playerScreenComponent: PlayerScreenComponent
    }

    /** Builds the player view model; its launch arguments come from the Intent's extras. */
    fun viewModelFactory(activity: Activity): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            PlayerViewModel(
                activity.applicationContext,
                createSavedStateHandle(),
                episodesRepository,
                playbackSourceResolver,
                syncBookmarksUseCase.repository,
                localizationState,
            )
        }
    }

    /** Sets the activity's fields, as the injector of a DI framework would. */
    fun inject(activity: BitmovinPlayerActivity) {
        activity.syncLocalBookmarksWithRemoteUseCase = syncBookmarksUseCase
        activity.getStarzplayContentToken = getStarzplayContentToken
        activity.stringResourceProvider = stringResourceProvider
        activity.drmConfiguration = drmConfiguration
    }

    companion object {
        /** The application's component, or the app-wide DI graph when that provides the player's. */
        fun from(activity: Activity): PlayerScreenComponent {
            val application = activity.application
            return (application as? Owner)?.playerScreenComponent
                ?: ((application as? BaseApplication)?.appComponent as Any? as? PlayerScreenComponent)
                ?: throw IllegalStateException("The application provides no PlayerScreenComponent")
        }
    }
}
