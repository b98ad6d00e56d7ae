// Stand-in for the Bitmovin Player SDK (not served here): values carried by some events.
package com.bitmovin.player.api.event.data

import com.bitmovin.player.api.source.Source

/** A point in a source, [time] in seconds. */
data class SeekPosition(val source: Source, val time: Double)

/** What the licence check answered; the stand-in reports no analytics data. */
data class LicenseData(val analytics: Map<String, Any?>? = null)

/** What a cast receiver is about to take over; [currentTime] in seconds. */
data class CastPayload(val currentTime: Double, val deviceName: String?, val type: String)
