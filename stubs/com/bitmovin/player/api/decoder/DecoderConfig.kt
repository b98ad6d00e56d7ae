// Stand-in for the Bitmovin Player SDK (not served here): decoder selection settings. The
// stand-in decodes nothing, so there is no decoder choice to hold.
package com.bitmovin.player.api.decoder

class DecoderConfig
