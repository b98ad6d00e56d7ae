// Stand-in for the Bitmovin Player SDK (not served here): the ad configuration the app hands the
// player, before it becomes an AdItem.
package ads

/** How one ad source of a break is reached; timeouts in seconds. */
sealed class AdSourceConfig(val tag: String)

class BitmovinAdSourceConfig(tag: String, val loadTimeout: Double = 8.0, val waitTimeout: Double = 8.0) : AdSourceConfig(tag)

class ImaAdSourceConfig(tag: String, val loadTimeout: Double = 8.0, val waitTimeout: Double = 8.0) : AdSourceConfig(tag)

class ProgressiveAdSourceConfig(tag: String) : AdSourceConfig(tag)

class DefaultAdSourceConfig(tag: String) : AdSourceConfig(tag)

/**
 * An ad break to schedule: its sources (tried in order), where it plays ("pre", "post", "25%" or
 * seconds), how much content it replaces (seconds, none when null) and how early it is loaded.
 */
class AdBreak(
    val sources: List<AdSourceConfig>,
    val position: String = "pre",
    val replaceDuration: Double? = null,
    val preloadOffset: Double = 0.0,
)
