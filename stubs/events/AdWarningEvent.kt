// Stand-in for the Bitmovin Player SDK (not served here): an advertising warning for the player's
// event stream.
package events

import com.bitmovin.player.api.deficiency.PlayerWarningCode

class AdWarningEvent(val category: PlayerWarningCode, val message: String)
