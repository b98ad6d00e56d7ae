/*
 * Stores the current queue item id reported by a remote media client in a tracked property, and
 * registers a mapping-change callback on construction. The mapper must be a
 * DefaultCastSourcesMapper, or construction throws.
 */
package app.player2

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import observe.TrackerProperty

class CastMediaStatusTracker(
  val castSourcesMapper: CastSourcesMapper,
  val castSourcesManager: CastSessionObserver,
) : CastMediaClientListener {
  private var currentItemId: Int? by TrackerProperty(this, 5)
  var connected = false

  init {
    (castSourcesMapper as DefaultCastSourcesMapper).onChanged = ::onMappingChanged
  }

  private fun onMappingChanged() {
  }

  override fun updateCurrentItemId(remoteMediaClient: RemoteMediaClient?) {
    // A null client or missing media status stores null.
    currentItemId = remoteMediaClient?.mediaStatus?.currentItemId
  }

}
