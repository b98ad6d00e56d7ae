// Stand-in for the Bitmovin Player SDK (not served here): the cast session's internal events.
package com.bitmovin.player.event

import com.bitmovin.player.api.event.Event

sealed class PrivateCastEvent : Event() {
    /** The cast session is ending; local playback takes over. */
    class CastStopping : PrivateCastEvent()
}
