/*
 * Maps SourceNetworkConfig to an empty structure and back. Whatever the value holds, the output
 * carries no elements. On input, any element index is rejected, and the result is a new
 * SourceNetworkConfig wrapping a default-constructed NetworkConfig.
 */
package app.serializers

import com.bitmovin.player.api.network.NetworkConfig as NetworkOptions
import com.bitmovin.player.api.source.SourceNetworkConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Custom serializer for source network config. It writes and reads no elements.
 */
internal object SourceNetworkConfigSerializer : KSerializer<SourceNetworkConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.bitmovin.player.api.source.SourceNetworkConfig",
    ) {
    }

    /**
     * Only the start and end of the structure are emitted, which gives {} in JSON.
     */
    override fun serialize(
        encoder: Encoder,
        value: SourceNetworkConfig,
    ): Unit = encoder.encodeStructure(descriptor) { }

    /**
     * No input field is carried over, so {} decodes to the same default config as any other
     * accepted input.
     */
    override fun deserialize(decoder: Decoder): SourceNetworkConfig = decoder.decodeStructure(descriptor) {
        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop

                else -> throw SerializationException("Unexpected index: $index")
            }
        }

        SourceNetworkConfig(NetworkOptions())
    }
}
