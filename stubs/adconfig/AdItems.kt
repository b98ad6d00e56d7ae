// Stand-in for the Bitmovin Analytics SDK (not served here): the ad items the ad collector follows.
package adconfig

/** An ad item of the player: its id and position ("pre", "post", "25%" or seconds). */
open class AdItem(val id: String, val position: String)

/** A scheduled ad break of the player, with the ads (ids and durations, ms) it holds. */
class AdBreakItem(id: String, position: String, val ads: List<Pair<String, Long?>> = emptyList()) : AdItem(id, position)
