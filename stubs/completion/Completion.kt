// Unidentified library internal (survey: low confidence) of ActionLambda kind 20: a group of
// entries, each removed once its job completes.
package completion

/** An entry of a [CompletionGroup]. */
typealias CompletionEntry = Any

/** The entries still running. */
typealias CompletionGroup = MutableCollection<Any?>
