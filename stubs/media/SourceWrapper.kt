// Stand-in for Bitmovin Player SDK internals (not served here).
package media

/** An ad event of the ad module, naming the ad media ([source]) it is about. */
class SourceWrapper(val source: Any?)
