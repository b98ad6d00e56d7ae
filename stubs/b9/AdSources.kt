// Stand-in for Bitmovin Player SDK internals (not served here): the ad module's ad sources.
package b9

import T8.X_2

/** An ad source: its tag (URL), load and wait timeouts (seconds), and the VAST data it carries. */
sealed class l(val b: String, val c: Double, val d: Double, val e: X_2)

/** An ad source served by the player's own (VAST) ad module. */
class h_2(b: String, c: Double, d: Double, e: X_2) : l(b, c, d, e)

/** An IMA ad source. */
class i_2(b: String, c: Double, d: Double, e: X_2) : l(b, c, d, e)

/** An interstitial ad source. */
class j_2(b: String, c: Double, d: Double, e: X_2) : l(b, c, d, e)

/** A progressive-media ad source. */
class k_2(b: String, c: Double, d: Double, e: X_2) : l(b, c, d, e)

/** An ad break: its sources (tried in order) and its position id ("pre", "post", "25%" or a time). */
class g_2(val sources: List<l>, val id: String?)
