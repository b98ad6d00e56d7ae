/*
 * Converts a player warning event to and from a two-element structure. The elements are code,
 * handled by PlayerWarningCodeSerializer, and message, a plain string. Both elements are required
 * and non-null. Decoding takes the elements in any order and records each in a bit mask. It throws
 * a missing-field exception, before building the event, if either was absent.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object WarningSerializer : KSerializer<PlayerEvent.Warning> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Warning", null, 2).apply {
            addElement("code", false)
            addElement("message", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Warning) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The same PlayerWarningCodeSerializer object is used on both sides, so a change to its
        // format changes both how code is written and how it is read.
        output.encodeSerializableElement(serialDesc, 0, PlayerWarningCodeSerializer, value.code)
        output.encodeStringElement(serialDesc, 1, value.message)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Warning {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var shouldDecode = true
        var code: C7.l? = null
        var message: String? = null
        var localBitMask = 0
        while (shouldDecode) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                -1 -> shouldDecode = false
                0 -> {
                    code = composite.decodeSerializableElement(serialDesc, 0, PlayerWarningCodeSerializer, code)
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    // The string is decoded as a primitive with no previous value, so a repeated
                    // message key keeps the last one.
                    message = composite.decodeStringElement(serialDesc, 1)
                    localBitMask = localBitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // Example: a message without a code gives mask 2, not 3, so code is reported missing.
        if (3 != (localBitMask and 3)) {
            throwMissingFieldException(localBitMask, 3, serialDesc)
        }
        return PlayerEvent.Warning(code!!, message!!)
    }
}
