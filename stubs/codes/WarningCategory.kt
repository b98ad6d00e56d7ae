// Stand-in for the Bitmovin Player SDK (not served here): warning categories are its player
// warning codes.
package codes

typealias WarningCategory = com.bitmovin.player.api.deficiency.PlayerWarningCode
