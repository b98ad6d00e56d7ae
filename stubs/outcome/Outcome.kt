// Stand-in for the Bitmovin Player SDK's VAST ad handling (not served here).
package outcome

/** Result of a VAST step: [Success] with its value or [Failure] with the error. */
sealed class Outcome

class Success(val value: Any?) : Outcome()

class Failure(val value: Any?) : Outcome()
