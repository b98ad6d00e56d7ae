/*
 * Converts a SourceEvent.Loaded to and from a structure holding one required element, source. The
 * source goes through a ContextualSerializer for Source, which uses the format's serializers
 * module when the module registers Source. Otherwise it uses a polymorphic serializer that selects
 * the concrete source class. Deserialize and serialize build that serializer the same way.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import com.bitmovin.player.api.source.Source as PlayerSource

internal object LoadedSerializer : KSerializer<SourceEvent.Loaded> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Loaded", null, 1).apply {
            // Required: deserialize fails with a missing-field error when the input has no source.
            addElement("source", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Loaded {
        return decoder.decodeStructure(descriptor) {
            var source: PlayerSource? = null
            var readMask = 0

            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        source = decodeSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(PlayerSource::class, PolymorphicSerializer(PlayerSource::class), emptyArray()),
                            source
                        )
                        // With only one element, setting the mask to 1 is the same as or-ing in
                        // bit 0.
                        readMask = 1
                    }
                    else -> throw UnknownFieldException(i)
                }
            }

            // Runs after the loop, so input that ends without index 0 leaves readMask at 0 and
            // throws here, naming source as missing.
            if (readMask != 1) {
                throwMissingFieldException(readMask, 1, descriptor)
            }

            // The non-null assertion holds because getting here needs readMask 1, which is set
            // only right after source was decoded.
            SourceEvent.Loaded(
                source = source!!
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Loaded) {
        encoder.encodeStructure(descriptor) {
            // Source is always written, matching the required check in deserialize.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(PlayerSource::class, PolymorphicSerializer(PlayerSource::class), emptyArray()),
                value.source
            )
        }
    }
}
