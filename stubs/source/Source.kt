// Stand-in for Bitmovin Player SDK internals (not served here): the SDK's source under the names
// its internals use.
package source

import com.bitmovin.player.api.source.Source

/** A playlist entry: the source it plays. */
class SourceWrapper(val media: Source)

/** A source as the analytics collector holds it. */
interface SourceHandle {
    val source: Source
}
