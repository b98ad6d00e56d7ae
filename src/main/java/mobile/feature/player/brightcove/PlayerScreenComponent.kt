package mobile.feature.player.brightcove

import android.app.Activity
import app.inject.BaseApplication
import app.player.LicenseRepository
import app.player.SourceRepository
import app.player.StreamRepository
import bookmarks.SyncBookmarksUseCase
import domain.EpisodesRepository
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.PlaybackPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import localization.Localization
import resources.StringResourceProvider

/**
 * What the player screen takes from the app's component: the view model's collaborators (which
 * the DI graph's view model factory hands on) and the activity's injected fields.
 */
interface PlayerScreenComponent {
    val episodesRepository: EpisodesRepository
    val streamRepository: StreamRepository
    val licenseRepository: LicenseRepository
    val sourceRepository: SourceRepository
    val contentToken: suspend (String) -> Result<String>
    val adTag: (String) -> String
    val playbackPreferences: Flow<PlaybackPreferences>
    val authState: StateFlow<AuthState>
    val syncBookmarksUseCase: SyncBookmarksUseCase
    val localizationState: StateFlow<Localization>
    val getStarzplayContentToken: GetStarzplayContentTokenUseCase
    val stringResourceProvider: StringResourceProvider
    val drmConfiguration: DrmConfiguration

    /** Sets the activity's fields, as the injector of a DI framework would. */
    fun inject(activity: BitmovinPlayerActivity) {
        activity.syncLocalBookmarksWithRemoteUseCase = syncBookmarksUseCase
        activity.getStarzplayContentToken = getStarzplayContentToken
        activity.stringResourceProvider = stringResourceProvider
        activity.drmConfiguration = drmConfiguration
    }

    companion object {
        /** The app-wide DI graph, which provides the player's collaborators. */
        fun from(activity: Activity): PlayerScreenComponent =
            (activity.application as BaseApplication).appComponent
    }
}
