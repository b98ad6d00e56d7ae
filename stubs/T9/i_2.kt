// Stand-in for Bitmovin Player SDK internals (not served here): the player's own UI events.
package T9

import com.bitmovin.player.api.event.Event

/** A UI event of the player (minified). */
abstract class i_2 : Event()

/** The user changed the playback speed from [from] to [to]. */
class f_2(val from: Float, val to: Float) : i_2()
