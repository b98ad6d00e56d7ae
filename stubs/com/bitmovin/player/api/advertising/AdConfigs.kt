// Stand-in for the Bitmovin Player SDK (not served here): ad tags, ad break settings and the
// advertising configuration of a player.
package com.bitmovin.player.api.advertising

import android.os.Parcel
import android.os.Parcelable

/** Whether an ad tag answers with a VAST or a VMAP document. */
enum class AdTagType { Vast, Vmap }

/** An ad server URL and the kind of document it returns. */
data class AdTag(val url: String, val type: AdTagType = AdTagType.Vast)

/** Whether the SDK shows its own UI (skip button, countdown) over an ad. */
@kotlinx.serialization.Serializable
data class AdUiConfig(val requestsUi: Boolean = true)

/** Settings shared by every ad; [replaceContentDuration] seconds of content an ad stands in for. */
interface AdConfig {
    val replaceContentDuration: Double?
}

/** An ad break to request: where it plays ("pre", "post", "25%" or seconds) and its tag. */
interface AdBreakConfig : AdConfig {
    val position: String
    val tag: AdTag
}

/** The SDK's plain [AdConfig]. */
data class DefaultAdConfig(override val replaceContentDuration: Double? = null) : AdConfig

/** The ad breaks the player schedules for its sources. */
data class AdvertisingConfig(val schedule: List<AdItem> = emptyList()) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(schedule.size)
        for (item in schedule) {
            dest.writeInt(item.sources.size)
            for (source in item.sources) {
                dest.writeString(source.type.name)
                dest.writeString(source.tag)
                dest.writeDouble(source.videoLoadTimeout)
                dest.writeDouble(source.waitTimeout)
            }
            dest.writeString(item.position)
            dest.writeDouble(item.replaceContentDuration)
            dest.writeDouble(item.preloadOffset)
            dest.writeInt(if (item.isPreloaded) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisingConfig> = object : Parcelable.Creator<AdvertisingConfig> {
            override fun createFromParcel(source: Parcel): AdvertisingConfig = AdvertisingConfig(
                List(source.readInt()) {
                    val sources = Array(source.readInt()) {
                        AdSource(
                            AdSourceType.valueOf(source.readString()!!),
                            source.readString()!!,
                            source.readDouble(),
                            source.readDouble(),
                        )
                    }
                    AdItem(sources, source.readString()!!, source.readDouble(), source.readDouble(), source.readInt() == 1)
                },
            )

            override fun newArray(size: Int): Array<AdvertisingConfig?> = arrayOfNulls(size)
        }
    }
}
