/*
 * Encodes SourceAdaptationConfig as a structure with one optional nullable float,
 * bandwidthFractionAvailableToUse, whose default is null. An absent element and an explicit null
 * decode the same way. serialize leaves the element out when it is null, unless the format asks
 * for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import app.util.HashUtils
import com.bitmovin.player.api.source.SourceAdaptationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceAdaptationConfigSerializer : KSerializer<SourceAdaptationConfig> {
    override val descriptor: SerialDescriptor =
        HashUtils.createDescriptor(
            "com.bitmovin.player.api.source.SourceAdaptationConfig",
            null,
            1,
            "bandwidthFractionAvailableToUse",
            true,
        )

    override fun deserialize(decoder: Decoder): SourceAdaptationConfig {
        var input = 0
        // Stays null until the element is read, and the element itself may also be null.
        var state: Float? = null
        var complete = true
        val decodeBegin = decoder.beginStructure(descriptor)
        while (complete) {
            when (val index = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    // Nullable decoding lets an explicit null in the input be read without error.
                    state = decodeBegin.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        Float.serializer(),
                        state,
                    )
                    input = input or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decodeBegin.endStructure(descriptor)
        return SourceAdaptationConfig(
            bandwidthFractionAvailableToUse = if ((input and 0x1) != 0) state else null,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceAdaptationConfig) {
        val encodeBegin = encoder.beginStructure(descriptor)
        // When defaults are not requested, a null value writes nothing. When they are requested,
        // the null itself is written.
        if (encodeBegin.shouldEncodeElementDefault(descriptor, 0) || value.bandwidthFractionAvailableToUse != null) {
            encodeBegin.encodeNullableSerializableElement(
                descriptor,
                0,
                Float.serializer(),
                value.bandwidthFractionAvailableToUse,
            )
        }
        encodeBegin.endStructure(descriptor)
    }
}
