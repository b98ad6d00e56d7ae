/*
 * Converts a SynchronizationConfigEntry to and from a structure with two required elements: a
 * source string at index 0 and a LiveSynchronizationMethod at index 1. Serialize always writes
 * both. Deserialize records each element it reads as a bit in readMask and throws unless both bits
 * are set. Both sides build the enum serializer from the same serial name and enumValues(), so the
 * enum's representation matches in each direction.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.live.LiveSynchronizationMethod
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object SynchronizationConfigEntrySerializer : KSerializer<SynchronizationConfigEntry> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.SynchronizationConfigEntry", null, 2).apply {
            addElement("source", false)
            addElement("method", false)
        }

    override fun serialize(encoder: Encoder, value: SynchronizationConfigEntry) {
        encoder.encodeStructure(descriptor) {
            // Both elements are always written, source before method, matching the required check
            // in deserialize.
            encodeStringElement(descriptor, 0, value.source)
            encodeSerializableElement(
                descriptor,
                1,
                createSimpleEnumSerializer(
                    "com.bitmovin.player.api.live.LiveSynchronizationMethod",
                    enumValues<LiveSynchronizationMethod>()
                ),
                value.method
            )
        }
    }

    override fun deserialize(decoder: Decoder): SynchronizationConfigEntry {
        return decoder.decodeStructure(descriptor) {
            var source: String? = null
            var method: LiveSynchronizationMethod? = null
            // Bit 0 marks source as read and bit 1 marks method; the two bits together make 3.
            var readMask = 0

            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        source = decodeStringElement(descriptor, i)
                        readMask = readMask or 1
                    }
                    1 -> {
                        method = decodeSerializableElement(
                            descriptor,
                            i,
                            createSimpleEnumSerializer(
                                "com.bitmovin.player.api.live.LiveSynchronizationMethod",
                                enumValues<LiveSynchronizationMethod>()
                            ),
                            method
                        )
                        readMask = readMask or 2
                    }
                    else -> throw UnknownFieldException(i)
                }
            }

            // `and` binds tighter than `!=`. Example: input with only method gives readMask 2; 2
            // and 3 is 2, not 3, so the exception names source as missing.
            if (readMask and 3 != 3) {
                throwMissingFieldException(readMask, 3, descriptor)
            }

            // The assertions hold because both bits being set means both elements were decoded,
            // and neither decode call returns null.
            SynchronizationConfigEntry(
                source = source!!,
                method = method!!
            )
        }
    }
}
