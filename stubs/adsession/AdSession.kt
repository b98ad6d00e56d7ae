// Stand-in for the Bitmovin Analytics SDK (not served here): the ad session of one content view.
package adsession

import adconfig.AdBreakItem
import adconfig.AdItem
import admodel.AdBreakType
import adstate.AdInfo

/** An ad break as the collector reports it. */
data class AdBreakData(val id: String, val type: AdBreakType, val position: String, val ads: List<AdInfo>)

/** Turns the player's ad items into reported ad breaks; a break item's ads come along, and a VMAP break carries the VMAP type. */
class AdMapper {
    fun map(item: AdItem): AdBreakData = AdBreakData(
        id = item.id,
        type = if (item is AdBreakItem && item.id.startsWith("vmap")) AdBreakType.VMAP else AdBreakType.AD_ITEM,
        position = item.position,
        ads = (item as? AdBreakItem)?.ads?.map { (id, duration) -> AdInfo(id, duration) }.orEmpty(),
    )
}

class AdSession(val adMapper: AdMapper = AdMapper())
