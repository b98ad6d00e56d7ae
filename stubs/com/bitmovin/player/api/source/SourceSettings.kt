// Stand-in for the Bitmovin Player SDK (not served here): per-source adaptation and network
// settings.
package com.bitmovin.player.api.source

import com.bitmovin.player.api.network.NetworkConfig

/** Share (0..1) of the measured bandwidth adaptation may use; null keeps the player's own. */
data class SourceAdaptationConfig(val bandwidthFractionAvailableToUse: Float? = null)

/** Network hooks of one source. */
data class SourceNetworkConfig(val networkConfig: NetworkConfig = NetworkConfig())
