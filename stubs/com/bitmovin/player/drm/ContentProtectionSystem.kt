// Stand-in for the Bitmovin Player SDK (not served here): the DRM systems the player knows.
package com.bitmovin.player.drm

enum class ContentProtectionSystem { Widevine, PlayReady, ClearKey }
