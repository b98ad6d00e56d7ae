// Stand-in for the Bitmovin Player SDK (not served here): the playback-retry hook of the
// player's error recovery.
package recovery

import retry.RetryPlaybackContext

/** What the player does after an error: retry the playback or give up. */
enum class RetryPlaybackAction { Retry, Skip }

/** Asked after a playback error whether the player retries. */
fun interface RetryPlaybackCallback {
    fun onRetryPlayback(context: RetryPlaybackContext): RetryPlaybackAction
}
