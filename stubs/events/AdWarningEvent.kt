// Stand-in for the Bitmovin Player SDK (not served here): an advertising warning for the player's
// event stream.
package events

import codes.WarningCategory

class AdWarningEvent(val category: WarningCategory, val message: String)
