/*
 * Converts LinearAdSurrogate to and from a ten-element structure covering size, linearity,
 * identifiers and URLs, ad data, duration, skip offset and UI config. The serializers for the
 * AdData and AdUiConfig elements are not built here. They are fetched from
 * LinearAdSurrogate.lazySerializers at indices 6 and 9, the same positions those elements hold in
 * the descriptor, and cast unchecked. serialize writes all ten elements in order. deserialize
 * reads them in any order, sets bit i of a mask for each element i, and passes the mask and values
 * to LinearAdSurrogate without checking for missing fields.
 */
package app.serializers

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdUiConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object LinearAdSurrogateSerializer : GeneratedSerializer<LinearAdSurrogate> {
    /**
     * The order here defines the element numbers used by serialize, deserialize and
     * childSerializers, including the lookups at positions 6 and 9 in lazySerializers.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.json.serializers.LinearAdSurrogate") {
        element<Int>("width")
        element<Int>("height")
        element<Boolean>("isLinear")
        element<String?>("id")
        element<String?>("mediaFileUrl")
        element<String?>("clickThroughUrl")
        element<AdData?>("data")
        element<Double>("duration")
        element<Double?>("skippableAfter")
        element<AdUiConfig?>("uiConfig")
    }

    /**
     * The casts to KSerializer<Any> hold only while lazySerializers[6] and lazySerializers[9]
     * yield serializers for AdData and AdUiConfig. .nullable wraps them because both elements may
     * be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = LinearAdSurrogate.lazySerializers

        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            (lazySerializers[6].value as KSerializer<Any>).nullable,
            Double.serializer(),
            Double.serializer().nullable,
            (lazySerializers[9].value as KSerializer<Any>).nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: LinearAdSurrogate) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.width)
        encodeIntElement(descriptor, 1, value.height)
        encodeBooleanElement(descriptor, 2, value.isLinear)
        encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.id)
        encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.mediaFileUrl)
        encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.clickThroughUrl)
        val lazySerializers = LinearAdSurrogate.lazySerializers
        @Suppress("UNCHECKED_CAST")
        encodeNullableSerializableElement(descriptor, 6, lazySerializers[6].value as KSerializer<Any>, value.data)
        encodeDoubleElement(descriptor, 7, value.duration)
        encodeNullableSerializableElement(descriptor, 8, Double.serializer(), value.skippableAfter)
        @Suppress("UNCHECKED_CAST")
        encodeNullableSerializableElement(descriptor, 9, lazySerializers[9].value as KSerializer<Any>, value.uiConfig)
    }

    override fun deserialize(decoder: Decoder): LinearAdSurrogate = decoder.decodeStructure(descriptor) {
        val lazySerializers = LinearAdSurrogate.lazySerializers

        // These are placeholders for the primitives. If an element never arrives, its value stays
        // 0, false or 0.0, and only its clear bit in the mask shows it was absent.
        var width = 0
        var height = 0
        var isLinear = false
        var id: String? = null
        var mediaFileUrl: String? = null
        var clickThroughUrl: String? = null
        var data: AdData? = null
        var duration = 0.0
        var skippableAfter: Double? = null
        var uiConfig: AdUiConfig? = null
        // Bit i stands for element i. For example, input with only width, isLinear and duration
        // gives 0b1000_0101, which is bits 0, 2 and 7.
        var bitMask = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop

                0 -> {
                    width = decodeIntElement(descriptor, 0)
                    bitMask = bitMask or 0b01
                }

                1 -> {
                    height = decodeIntElement(descriptor, 1)
                    bitMask = bitMask or 0b10
                }

                2 -> {
                    isLinear = decodeBooleanElement(descriptor, 2)
                    bitMask = bitMask or 0b100
                }

                3 -> {
                    // Passing id as the previous value gives the decoder whatever an earlier
                    // occurrence of index 3 stored in this input, or null if there was none.
                    id = decodeNullableSerializableElement(descriptor, 3, String.serializer(), id)
                    bitMask = bitMask or 0b1000
                }

                4 -> {
                    mediaFileUrl = decodeNullableSerializableElement(descriptor, 4, String.serializer(), mediaFileUrl)
                    bitMask = bitMask or 0b1_0000
                }

                5 -> {
                    clickThroughUrl = decodeNullableSerializableElement(descriptor, 5, String.serializer(), clickThroughUrl)
                    bitMask = bitMask or 0b10_0000
                }

                6 -> {
                    @Suppress("UNCHECKED_CAST")
                    data = decodeNullableSerializableElement(descriptor, 6, lazySerializers[6].value as KSerializer<AdData>, data)
                    bitMask = bitMask or 0b100_0000
                }

                7 -> {
                    duration = decodeDoubleElement(descriptor, 7)
                    bitMask = bitMask or 0b1000_0000
                }

                8 -> {
                    skippableAfter = decodeNullableSerializableElement(descriptor, 8, Double.serializer(), skippableAfter)
                    bitMask = bitMask or 0b1_0000_0000
                }

                9 -> {
                    @Suppress("UNCHECKED_CAST")
                    uiConfig = decodeNullableSerializableElement(descriptor, 9, lazySerializers[9].value as KSerializer<AdUiConfig>, uiConfig)
                    bitMask = bitMask or 0b10_0000_0000
                }

                else -> throw SerializationException("Unexpected index: $index")
            }
        }

        // The mask goes first, followed by the ten values in descriptor order. This positional
        // order must match the LinearAdSurrogate factory's parameters.
        LinearAdSurrogate(
            bitMask,
            width,
            height,
            isLinear,
            id,
            mediaFileUrl,
            clickThroughUrl,
            data,
            duration,
            skippableAfter,
            uiConfig,
        )
    }
}
