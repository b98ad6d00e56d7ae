/*
 * Carries an ad's VAST data between the app and the web player through a custom serializer whose
 * element list has 21 slots, one more than the class has properties. The companion holds two
 * things that serializer uses. One is the child serializer for each index, each built lazily on
 * first access. The other is the decoding constructor, which turns the decoded values and a bit
 * mask of the elements read into an instance. Writing always sends the pricing slot as null. The
 * decoding constructor has no pricing parameter, so pricing never reaches an instance.
 */
package app.serializers

import advertising.AdDeliverySurrogate
import advertising.AdSurveySurrogate
import advertising.AdSystemSurrogate
import advertising.AdvertiserSurrogate
import advertising.CreativeSurrogate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * The VAST data of an ad as the web player takes it. The ad's pricing is not carried (its element
 * is always written as null).
 */
@Serializable(with = AdDataSurrogateSerializer::class)
class AdDataSurrogate(
    val mimeType: String?,
    val bitrate: Int?,
    val minBitrate: Int?,
    val maxBitrate: Int?,
    val dealId: String?,
    val traffickingParameters: String?,
    val adTitle: String?,
    val adSystem: AdSystemSurrogate?,
    val wrapperAdIds: Array<String?>,
    val wrapperAdSystems: List<AdSystemSurrogate?>,
    val wrapperCreativeIds: List<String?>,
    val adDescription: String?,
    val advertiser: AdvertiserSurrogate?,
    val apiFramework: String?,
    val creative: CreativeSurrogate?,
    val mediaFileId: String?,
    val delivery: AdDeliverySurrogate?,
    val codec: String?,
    val minSuggestedDuration: Double?,
    val survey: AdSurveySurrogate?,
) {
    /**
     * Order matters here: each array index must match the element index in the serializer's
     * descriptor, so inserting or removing an entry moves every later element onto the wrong
     * serializer. Slot 19 comes from SerializerProvider rather than from a builder lambda.
     */
    companion object {
        /** One serializer per element index (0..20, 19 being the pricing), built on first use. */
        val childSerializersLazy: Array<Lazy<KSerializer<Any>>> = arrayOf(
            lazyChild { String.serializer() },
            lazyChild { Int.serializer() },
            lazyChild { Int.serializer() },
            lazyChild { Int.serializer() },
            lazyChild { String.serializer() },
            lazyChild { String.serializer() },
            lazyChild { String.serializer() },
            lazyChild { AdSystemSurrogate.serializer() },
            lazyChild { ArraySerializer(String.serializer().nullable) },
            lazyChild { ListSerializer(AdSystemSurrogate.serializer().nullable) },
            lazyChild { ListSerializer(String.serializer().nullable) },
            lazyChild { String.serializer() },
            lazyChild { AdvertiserSurrogate.serializer() },
            lazyChild { String.serializer() },
            lazyChild { CreativeSurrogate.serializer() },
            lazyChild { String.serializer() },
            lazyChild { AdDeliverySurrogate.serializer() },
            lazyChild { String.serializer() },
            lazyChild { Double.serializer() },
            lazyChild(SerializerProvider(19)),
            lazyChild { AdSurveySurrogate.serializer() },
        )

        /** Builds decoded ad data; [seen] has bit i set for each of the 21 elements read. */
        operator fun invoke(
            seen: Int,
            mimeType: String?,
            bitrate: Int?,
            minBitrate: Int?,
            maxBitrate: Int?,
            dealId: String?,
            traffickingParameters: String?,
            adTitle: String?,
            adSystem: AdSystemSurrogate?,
            wrapperAdIds: Array<String?>?,
            wrapperAdSystems: List<AdSystemSurrogate?>?,
            wrapperCreativeIds: List<String?>?,
            adDescription: String?,
            advertiser: AdvertiserSurrogate?,
            apiFramework: String?,
            creative: CreativeSurrogate?,
            mediaFileId: String?,
            delivery: AdDeliverySurrogate?,
            codec: String?,
            minSuggestedDuration: Double?,
            survey: AdSurveySurrogate?,
        ): AdDataSurrogate {
            // 0x1FFFFF is 21 one-bits, so bits 0 to 20 must all be set. Every element, nullable
            // ones and pricing included, must appear in the input, else MissingFieldException
            // names the missing ones. Example: input without codec (index 17) gives seen =
            // 0x1DFFFF, and 0x1DFFFF and 0x1FFFFF is not 0x1FFFFF, so decoding fails.
            checkSeen(seen, 0x1FFFFF, AdDataSurrogateSerializer.descriptor)
            // Passing the check means the three collection elements were read, and their child
            // serializers are not nullable. The !! therefore only narrow the nullable parameter
            // types to the class's non-null properties.
            return AdDataSurrogate(
                mimeType, bitrate, minBitrate, maxBitrate, dealId, traffickingParameters, adTitle, adSystem,
                wrapperAdIds!!, wrapperAdSystems!!, wrapperCreativeIds!!, adDescription, advertiser, apiFramework,
                creative, mediaFileId, delivery, codec, minSuggestedDuration, survey,
            )
        }
    }
}
