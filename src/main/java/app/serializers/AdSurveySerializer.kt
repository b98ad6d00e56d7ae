/*
 * Converts AdSurvey to and from a structure with a uri and a type, both of which may be null.
 * serialize always writes both elements, null or not. deserialize records each element it reads in
 * a two-bit mask and refuses to build an AdSurvey unless both bits are set.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import com.bitmovin.player.api.advertising.vast.AdSurvey

internal object AdSurveySerializer : KSerializer<AdSurvey> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.vast.AdSurvey",
        null,
        2,
    ).apply {
        addElement("uri", false)
        addElement("type", false)
    }

    override fun serialize(encoder: Encoder, value: AdSurvey) {
        val output = encoder.beginStructure(descriptor)
        val stringSerializer = String.serializer()
        output.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.uri)
        output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.type)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdSurvey {
        val input = decoder.beginStructure(descriptor)
        var uri: String? = null
        var type: String? = null
        var finish = false
        var mask = 0

        while (!finish) {
            when (val index = input.decodeElementIndex(descriptor)) {
                // also sets the element's bit after the assignment. A present null still counts as
                // read, so only an absent element fails the check below.
                0 -> uri = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), uri).also { mask = mask or 0x01 }
                1 -> type = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), type).also { mask = mask or 0x02 }
                -1 -> finish = true
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Example: input with only uri gives mask 0x01, which differs from 0x03, so a
        // missing-field exception naming type is thrown before AdSurvey is constructed.
        if (mask and (0x01 or 0x02) != (0x01 or 0x02)) {
            throwMissingFieldException(mask, 0x01 or 0x02, descriptor)
        }

        return AdSurvey(
            uri = uri,
            type = type,
        )
    }
}
