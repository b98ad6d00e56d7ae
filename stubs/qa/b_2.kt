// Stand-in for Bitmovin Player SDK internals (not served here).
package qa

/** Inline VAST data of a VMAP ad break: the VAST document itself. */
class b_2(val vast: String)
