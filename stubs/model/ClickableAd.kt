package model

/** Bitmovin `Ad` (stand-in SDK), as the ad click handler receives it. */
typealias ClickableAd = com.bitmovin.player.api.advertising.Ad
