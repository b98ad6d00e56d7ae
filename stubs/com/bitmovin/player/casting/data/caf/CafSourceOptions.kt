// Stand-in for the Bitmovin Player SDK (not served here): how a Cast (CAF) receiver fetches a
// source.
package com.bitmovin.player.casting.data.caf

/** Whether segment and manifest requests on the receiver carry credentials (cookies). */
data class CafSourceOptions(val withCredentials: Boolean, val manifestWithCredentials: Boolean)
