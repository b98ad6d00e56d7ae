/*
 * Wraps a RetryPlaybackCallback and gives the config value semantics based on that callback alone.
 */
package retry

import recovery.RetryPlaybackCallback

class RetryPlaybackConfig(
  val retryPlaybackCallback: RetryPlaybackCallback
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Compares exact classes, so an instance of a subclass is never equal to a plain
    // RetryPlaybackConfig.
    if (javaClass != other?.javaClass) {
      return false
    }
    other as RetryPlaybackConfig
    return retryPlaybackCallback == other.retryPlaybackCallback
  }

  override fun hashCode(): Int = retryPlaybackCallback.hashCode()

  override fun toString(): String = "RetryPlaybackConfig(retryPlaybackCallback=$retryPlaybackCallback)"
}
