package og

import app.player.LicenseRepository
import app.player.SourceRepository
import app.player.StreamRepository
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.PlaybackPreferences
import app1001.common.domain.model.device.DeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the player screen plays from and reports to: the repositories its presenter resolves
 * streams and licences through, the stream token of a content (handed on to a cast receiver), the
 * ad server's tag of a title's pre-roll, and what the video analytics describe the viewer by.
 */
class PlayerSources(
    val streamRepository: StreamRepository,
    val licenseRepository: LicenseRepository,
    val sourceRepository: SourceRepository,
    val contentToken: suspend (String) -> Result<String>,
    val adTag: (String) -> String,
    val deviceInfo: DeviceInfo,
    val playbackPreferences: Flow<PlaybackPreferences>,
    val authState: StateFlow<AuthState>,
)
