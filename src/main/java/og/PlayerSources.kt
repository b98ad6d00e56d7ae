package og

import app.player.LicenseRepository
import app.player.SourceRepository
import app.player.StreamRepository

/**
 * Where the player screen's sources come from: the repositories its presenter resolves streams
 * and licences through, and the stream token of a content (handed on to a cast receiver).
 */
class PlayerSources(
    val streamRepository: StreamRepository,
    val licenseRepository: LicenseRepository,
    val sourceRepository: SourceRepository,
    val contentToken: suspend (String) -> Result<String>,
)
