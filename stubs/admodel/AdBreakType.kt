// Stand-in for the Bitmovin Analytics SDK (not served here).
package admodel

/** How an ad break was scheduled: from the player's ad items or from a VMAP document. */
enum class AdBreakType { AD_ITEM, VMAP }
