// Stand-in for the Bitmovin Player SDK (not served here): licence-check settings.
package com.bitmovin.player.api

/** [delay]: milliseconds the licence call waits after the player is created. */
data class LicensingConfig(val delay: Int = 0)
