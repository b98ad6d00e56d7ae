// Stand-in for the Bitmovin Analytics SDK (not served here): the analytics tracker of one
// player source.
package analytics

import com.bitmovin.analytics.api.SourceMetadata
import source.SourceHandle

/** Tracks the analytics of the source behind [handle], described by [metadata]; [extra] carries the collector's own values. */
class SourceWrapper(val handle: SourceHandle, var metadata: SourceMetadata, val extra: Map<String, Any?>)
