// Stand-in for the Bitmovin Analytics SDK (not served here).
package handles

import com.bitmovin.player.api.source.Source
import source.SourceHandle
import store.Store

/** A source with the collector's per-source store (its extensions) and extra values. */
class SourceHandleImpl(override val source: Source, val extra: Map<String, Any?> = emptyMap()) : SourceHandle {
    val store = Store()
}
