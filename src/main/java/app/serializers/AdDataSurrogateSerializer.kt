/*
 * Turns an AdDataSurrogate into a 21-element structure and back with kotlinx.serialization, giving
 * each field a fixed index. The descriptor, childSerializers and the encode and decode calls all
 * use the same index order. The element serializers for the complex fields come from
 * AdDataSurrogate.childSerializersLazy. Decoding collects each element into a local, records which
 * indices arrived in a bit mask, and passes that mask with the values to the AdDataSurrogate
 * constructor. The pricing element at index 19 is written as null on output and accepted only as
 * null on input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import advertising.AdDeliverySurrogate
import advertising.AdSurveySurrogate
import advertising.AdSystemSurrogate
import advertising.AdvertiserSurrogate
import advertising.CreativeSurrogate
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The file-level suppressions and these opt-ins allow the use of kotlinx.serialization internals
 * such as GeneratedSerializer and PluginGeneratedSerialDescriptor.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdDataSurrogateSerializer : GeneratedSerializer<AdDataSurrogate> {

    /**
     * Gives one serializer per element in descriptor order, so an entry's position must match the
     * index used in deserialize and serialize. Elements 8, 9 and 10 are left non-nullable, and
     * every other element accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializersLazy = AdDataSurrogate.childSerializersLazy

        return arrayOf(
            /* 0 */ String.serializer().nullable,
            /* 1 */ Int.serializer().nullable,
            /* 2 */ Int.serializer().nullable,
            /* 3 */ Int.serializer().nullable,
            /* 4 */ String.serializer().nullable,
            /* 5 */ String.serializer().nullable,
            /* 6 */ String.serializer().nullable,
            /* 7 */ childSerializersLazy[7].value.nullable,
            /* 8 */ childSerializersLazy[8].value,
            /* 9 */ childSerializersLazy[9].value,
            /* 10 */ childSerializersLazy[10].value,
            /* 11 */ String.serializer().nullable,
            /* 12 */ childSerializersLazy[12].value.nullable,
            /* 13 */ String.serializer().nullable,
            /* 14 */ childSerializersLazy[14].value.nullable,
            /* 15 */ String.serializer().nullable,
            /* 16 */ childSerializersLazy[16].value.nullable,
            /* 17 */ String.serializer().nullable,
            /* 18 */ Double.serializer().nullable,
            /* 19 */ childSerializersLazy[19].value.nullable,
            /* 20 */ childSerializersLazy[20].value.nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * The second argument links the descriptor back to this serializer. The count of 21 must equal
     * the number of addElement calls below and the size of the childSerializers array.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.json.serializers.AdDataSurrogate",
        this,
        21,
    ).apply {
        // Every element is registered as not optional, and these names become the field keys in
        // the encoded form, in index order 0 to 20.
        addElement("mimeType", false)
        addElement("bitrate", false)
        addElement("minBitrate", false)
        addElement("maxBitrate", false)
        addElement("dealId", false)
        addElement("traffickingParameters", false)
        addElement("adTitle", false)
        addElement("adSystem", false)
        addElement("wrapperAdIds", false)
        addElement("wrapperAdSystems", false)
        addElement("wrapperCreativeIds", false)
        addElement("adDescription", false)
        addElement("advertiser", false)
        addElement("apiFramework", false)
        addElement("creative", false)
        addElement("mediaFileId", false)
        addElement("delivery", false)
        addElement("codec", false)
        addElement("minSuggestedDuration", false)
        addElement("pricing", false)
        addElement("survey", false)
    }

    /**
     * Reads elements in whatever order the decoder yields them until DECODE_DONE. Absent elements
     * stay null, and an unknown index aborts with UnknownFieldException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AdDataSurrogate {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val childSerializersLazy = AdDataSurrogate.childSerializersLazy

        var index: Int
        // Bit i is set when element i is read. For example, element 8 sets 0x100 (1 shl 8) and
        // element 20 sets 0x100000, so if only mimeType and survey arrive, seen ends as 0x100001.
        var seen = 0

        var mimeType: String? = null
        var bitrate: Int? = null
        var minBitrate: Int? = null
        var maxBitrate: Int? = null
        var dealId: String? = null
        var traffickingParameters: String? = null
        var adTitle: String? = null
        var adSystem: AdSystemSurrogate? = null
        var wrapperAdIds: Array<String?>? = null
        var wrapperAdSystems: List<AdSystemSurrogate?>? = null
        var wrapperCreativeIds: List<String?>? = null
        var adDescription: String? = null
        var advertiser: AdvertiserSurrogate? = null
        var apiFramework: String? = null
        var creative: CreativeSurrogate? = null
        var mediaFileId: String? = null
        var delivery: AdDeliverySurrogate? = null
        var codec: String? = null
        var minSuggestedDuration: Double? = null
        var survey: AdSurveySurrogate? = null

        loop@while (true) {
            index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    // The current value is passed in as the previous value, so when an element
                    // repeats, the serializer receives the earlier result.
                    mimeType = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), mimeType)
                    seen = seen or 0x1
                }
                1 -> {
                    bitrate = composite.decodeNullableSerializableElement(desc, 1, Int.serializer(), bitrate)
                    seen = seen or 0x2
                }
                2 -> {
                    minBitrate = composite.decodeNullableSerializableElement(desc, 2, Int.serializer(), minBitrate)
                    seen = seen or 0x4
                }
                3 -> {
                    maxBitrate = composite.decodeNullableSerializableElement(desc, 3, Int.serializer(), maxBitrate)
                    seen = seen or 0x8
                }
                4 -> {
                    dealId = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), dealId)
                    seen = seen or 0x10
                }
                5 -> {
                    traffickingParameters = composite.decodeNullableSerializableElement(desc, 5, String.serializer(), traffickingParameters)
                    seen = seen or 0x20
                }
                6 -> {
                    adTitle = composite.decodeNullableSerializableElement(desc, 6, String.serializer(), adTitle)
                    seen = seen or 0x40
                }
                7 -> {
                    // The serializer taken from childSerializersLazy does not carry the field
                    // type, so the decoded result is cast back to it.
                    adSystem = composite.decodeNullableSerializableElement(desc, 7, childSerializersLazy[7].value, adSystem) as AdSystemSurrogate?
                    seen = seen or 0x80
                }
                8 -> {
                    // Elements 8 to 10 use decodeSerializableElement rather than the nullable
                    // variant, matching their non-nullable entries in childSerializers.
                    wrapperAdIds = composite.decodeSerializableElement(desc, 8, childSerializersLazy[8].value, wrapperAdIds) as Array<String?>
                    seen = seen or 0x100
                }
                9 -> {
                    wrapperAdSystems = composite.decodeSerializableElement(desc, 9, childSerializersLazy[9].value, wrapperAdSystems) as List<AdSystemSurrogate?>
                    seen = seen or 0x200
                }
                10 -> {
                    wrapperCreativeIds = composite.decodeSerializableElement(desc, 10, childSerializersLazy[10].value, wrapperCreativeIds) as List<String?>
                    seen = seen or 0x400
                }
                11 -> {
                    adDescription = composite.decodeNullableSerializableElement(desc, 11, String.serializer(), adDescription)
                    seen = seen or 0x800
                }
                12 -> {
                    advertiser = composite.decodeNullableSerializableElement(desc, 12, childSerializersLazy[12].value, advertiser) as AdvertiserSurrogate?
                    seen = seen or 0x1000
                }
                13 -> {
                    apiFramework = composite.decodeNullableSerializableElement(desc, 13, String.serializer(), apiFramework)
                    seen = seen or 0x2000
                }
                14 -> {
                    creative = composite.decodeNullableSerializableElement(desc, 14, childSerializersLazy[14].value, creative) as CreativeSurrogate?
                    seen = seen or 0x4000
                }
                15 -> {
                    mediaFileId = composite.decodeNullableSerializableElement(desc, 15, String.serializer(), mediaFileId)
                    seen = seen or 0x8000
                }
                16 -> {
                    delivery = composite.decodeNullableSerializableElement(desc, 16, childSerializersLazy[16].value, delivery) as AdDeliverySurrogate?
                    seen = seen or 0x10000
                }
                17 -> {
                    codec = composite.decodeNullableSerializableElement(desc, 17, String.serializer(), codec)
                    seen = seen or 0x20000
                }
                18 -> {
                    minSuggestedDuration = composite.decodeNullableSerializableElement(desc, 18, Double.serializer(), minSuggestedDuration)
                    seen = seen or 0x40000
                }
                19 -> {
                    // pricing is never kept, so only a null value is accepted
                    if (composite.decodeNullableSerializableElement(desc, 19, childSerializersLazy[19].value, null) != null) {
                        // Throwing here abandons the whole structure, so a non-null pricing value
                        // makes decoding of the entire AdDataSurrogate fail.
                        throw ClassCastException()
                    }
                    // The bit is still recorded even though no pricing value is kept.
                    seen = seen or 0x80000
                }
                20 -> {
                    survey = composite.decodeNullableSerializableElement(desc, 20, childSerializersLazy[20].value, survey) as AdSurveySurrogate?
                    seen = seen or 0x100000
                }
                // DECODE_DONE is negative, so it never collides with an element index.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure comes after the loop and before construction so that the decoder finishes
        // this structure before the result is built.
        composite.endStructure(desc)
        // seen goes first and the 20 kept values follow in index order, with pricing left out.
        return AdDataSurrogate(
            seen,
            mimeType,
            bitrate,
            minBitrate,
            maxBitrate,
            dealId,
            traffickingParameters,
            adTitle,
            adSystem,
            wrapperAdIds,
            wrapperAdSystems,
            wrapperCreativeIds,
            adDescription,
            advertiser,
            apiFramework,
            creative,
            mediaFileId,
            delivery,
            codec,
            minSuggestedDuration,
            survey
        )
    }

    /**
     * Calls an encode method for all 21 elements in descriptor index order, including null values.
     * Any change to the field order must be made here, in the descriptor and in deserialize
     * together.
     */
    override fun serialize(encoder: Encoder, value: AdDataSurrogate) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val childSerializersLazy = AdDataSurrogate.childSerializersLazy

        composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.mimeType)
        composite.encodeNullableSerializableElement(desc, 1, Int.serializer(), value.bitrate)
        composite.encodeNullableSerializableElement(desc, 2, Int.serializer(), value.minBitrate)
        composite.encodeNullableSerializableElement(desc, 3, Int.serializer(), value.maxBitrate)
        composite.encodeNullableSerializableElement(desc, 4, String.serializer(), value.dealId)
        composite.encodeNullableSerializableElement(desc, 5, String.serializer(), value.traffickingParameters)
        composite.encodeNullableSerializableElement(desc, 6, String.serializer(), value.adTitle)
        composite.encodeNullableSerializableElement(desc, 7, childSerializersLazy[7].value, value.adSystem)
        // Elements 8 to 10 are encoded as non-nullable, mirroring the decode side.
        composite.encodeSerializableElement(desc, 8, childSerializersLazy[8].value, value.wrapperAdIds)
        composite.encodeSerializableElement(desc, 9, childSerializersLazy[9].value, value.wrapperAdSystems)
        composite.encodeSerializableElement(desc, 10, childSerializersLazy[10].value, value.wrapperCreativeIds)
        composite.encodeNullableSerializableElement(desc, 11, String.serializer(), value.adDescription)
        composite.encodeNullableSerializableElement(desc, 12, childSerializersLazy[12].value, value.advertiser)
        composite.encodeNullableSerializableElement(desc, 13, String.serializer(), value.apiFramework)
        composite.encodeNullableSerializableElement(desc, 14, childSerializersLazy[14].value, value.creative)
        composite.encodeNullableSerializableElement(desc, 15, String.serializer(), value.mediaFileId)
        composite.encodeNullableSerializableElement(desc, 16, childSerializersLazy[16].value, value.delivery)
        composite.encodeNullableSerializableElement(desc, 17, String.serializer(), value.codec)
        composite.encodeNullableSerializableElement(desc, 18, Double.serializer(), value.minSuggestedDuration)
        // Pricing is always written as null, whatever the source object holds, which is the only
        // value deserialize accepts back.
        composite.encodeNullableSerializableElement(desc, 19, childSerializersLazy[19].value, null)
        composite.encodeNullableSerializableElement(desc, 20, childSerializersLazy[20].value, value.survey)
        composite.endStructure(desc)
    }
}
