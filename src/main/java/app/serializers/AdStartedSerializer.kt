/*
 * Converts a PlayerEvent.AdStarted to and from an eight-element structure whose element order
 * matches the event constructor's parameters. Deserialize accepts elements in whatever order the
 * input gives them. It keeps each value in a local variable and sets bit i of readMask for element
 * i, then requires bits 0 to 6 once the input ends and builds the event. Serialize always writes
 * those seven elements and writes ad only when needed, so serialize's own output passes the check
 * in deserialize. Ad and AdSourceType go through contextual serializers, so a serializers module
 * may replace them.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdStartedSerializer : KSerializer<PlayerEvent.AdStarted> {
    /**
     * Indices come from the addElement order: clientType is 0 and ad is 7. The when branches in
     * deserialize and the encode calls in serialize use the same numbers, so moving an element
     * means changing all three places.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdStarted", null, 8).apply {
            // Only ad is optional; every required element must appear in the input, though
            // clientType, clickThroughUrl and position may appear as null.
            addElement("clientType", false)
            addElement("clickThroughUrl", false)
            addElement("indexInQueue", false)
            addElement("duration", false)
            addElement("timeOffset", false)
            addElement("position", false)
            addElement("skipOffset", false)
            addElement("ad", true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdStarted =
        decoder.decodeStructure(descriptor) {
            var clientType: AdSourceType? = null
            var clickThroughUrl: String? = null
            // The zero start values for the primitives never reach a built event, because the
            // readMask check throws unless each of them was read.
            var indexInQueue = 0
            var duration: Double = 0.0
            var timeOffset: Double = 0.0
            var position: String? = null
            var skipOffset: Double = 0.0
            var ad: Ad? = null
            // Bit i records that element i was read; with eight elements the mask uses bits 0 to
            // 7.
            var readMask = 0

            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // AdSourceType's own serializer, made nullable and cast, is the fallback
                        // when the module has no contextual entry for AdSourceType.
                        clientType = decodeNullableSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(
                                AdSourceType::class,
                                AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                                emptyArray()
                            ),
                            clientType
                        )
                        readMask = readMask or (1 shl i)
                    }
                    1 -> {
                        clickThroughUrl = decodeNullableSerializableElement(descriptor, i, String.serializer(), clickThroughUrl)
                        readMask = readMask or (1 shl i)
                    }
                    2 -> {
                        indexInQueue = decodeIntElement(descriptor, i)
                        readMask = readMask or (1 shl i)
                    }
                    3 -> {
                        duration = decodeDoubleElement(descriptor, i)
                        readMask = readMask or (1 shl i)
                    }
                    4 -> {
                        timeOffset = decodeDoubleElement(descriptor, i)
                        readMask = readMask or (1 shl i)
                    }
                    5 -> {
                        position = decodeNullableSerializableElement(descriptor, i, String.serializer(), position)
                        readMask = readMask or (1 shl i)
                    }
                    6 -> {
                        skipOffset = decodeDoubleElement(descriptor, i)
                        readMask = readMask or (1 shl i)
                    }
                    7 -> {
                        ad = decodeNullableSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(
                                Ad::class,
                                PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                                emptyArray()
                            ),
                            ad
                        )
                        readMask = readMask or (1 shl i)
                    }
                    else -> throw UnknownFieldException(i)
                }
            }

            // every element except "ad" is required
            if (readMask and 0x7f != 0x7f) {
                // `and` binds tighter than `!=`, so this tests the low seven bits. Example: input
                // without indexInQueue and duration but with ad gives readMask 0xf3. 0xf3 and 0x7f
                // is 0x73, not 0x7f, so the exception names the elements of bits 2 and 3.
                throwMissingFieldException(readMask, 0x7f, descriptor)
            }

            // Ad stays null when absent, since bit 7 is not part of the required mask.
            PlayerEvent.AdStarted(
                clientType = clientType,
                clickThroughUrl = clickThroughUrl,
                indexInQueue = indexInQueue,
                duration = duration,
                timeOffset = timeOffset,
                position = position,
                skipOffset = skipOffset,
                ad = ad
            )
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdStarted) {
        encoder.encodeStructure(descriptor) {
            // Elements 0 to 6 are written unconditionally, even when a nullable value is null,
            // because deserialize rejects input that lacks any of them.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    AdSourceType::class,
                    AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                    emptyArray()
                ),
                value.clientType
            )
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.clickThroughUrl)
            encodeIntElement(descriptor, 2, value.indexInQueue)
            encodeDoubleElement(descriptor, 3, value.duration)
            encodeDoubleElement(descriptor, 4, value.timeOffset)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.position)
            encodeDoubleElement(descriptor, 6, value.skipOffset)
            // Ad is skipped when null unless the format asks for defaults; deserialize restores
            // the missing ad as null.
            if (shouldEncodeElementDefault(descriptor, 7) || value.ad != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    7,
                    ContextualSerializer(
                        Ad::class,
                        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                        emptyArray()
                    ),
                    value.ad
                )
            }
        }
    }
}
