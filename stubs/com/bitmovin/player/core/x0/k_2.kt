// Stand-in for Bitmovin Player SDK internals (not served here).
package com.bitmovin.player.core.x0

/** A stream key that also names a track within the stream ([d]). */
class k_2(a: Int, b: Int, c: Int, val d: Int) : J2.StreamKey(a, b, c)
