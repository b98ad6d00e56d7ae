// Stand-in for the Bitmovin Player SDK (not served here): its internal warning plumbing, where a
// component reports a warning from a source and the player turns it into a warning event.
package warnings

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import timber.log.Timber

/** Where a warning came from inside the player. */
class WarningSource(val name: String)

/** Told of each warning a player component raises. */
interface WarningListener {
    fun onWarning(source: WarningSource?, message: String)
}

/** Hands a warning on as the player's warning event; here it is logged. */
open class WarningReporter {
    open fun report(code: PlayerWarningCode, message: String) {
        Timber.tag("PlayerWarning").w("%s (%d): %s", code.name, code.value, message)
    }
}
