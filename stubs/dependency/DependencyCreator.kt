// Stand-in for Bitmovin Player SDK internals (not served here): builds the player's internal
// parts on first use.
package dependency

class DependencyCreator
