/*
 * Serializer for AdvertisingConfigSurrogate with two elements. schedule is handled by
 * ScheduleSurrogateSerializer, and imaUiElements is a nullable list of ImaUiElement whose
 * serializer is taken from slot 1 of AdvertisingConfigSurrogate.lazySerializers and cast.
 * deserialize accepts the elements in any order, marking bit 0 or 1 in flags, and builds the
 * surrogate only once both have been seen. serialize writes them in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object AdvertisingConfigSurrogateSerializer : GeneratedSerializer<AdvertisingConfigSurrogate> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.AdvertisingConfigSurrogate", this, 2).apply {
            addElement("schedule", false)
            // Required even though the value may be null: the key must be present, but null is an
            // accepted value.
            addElement("imaUiElements", false)
        }

    /**
     * Entries follow the descriptor indices. The list serializer is wrapped in nullable to match
     * the nullable field.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ScheduleSurrogateSerializer,
            (AdvertisingConfigSurrogate.lazySerializers[1]!!.value as KSerializer<List<ImaUiElement>>).nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): AdvertisingConfigSurrogate {
        var flags = 0
        var scheduleSurrogate: ScheduleSurrogate? = null
        var imaUiElements: List<ImaUiElement>? = null

        decoder.decodeStructure(descriptor) {
            var finished = false
            while (!finished) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The earlier value goes in as previousValue, so a repeated key is handed
                        // what was read before.
                        scheduleSurrogate = decodeSerializableElement(descriptor, 0, ScheduleSurrogateSerializer, scheduleSurrogate)
                        flags = flags or (1 shl 0)
                    }
                    1 -> {
                        // The !! assumes slot 1 of lazySerializers is filled. The cast is
                        // unchecked and relies on that serializer handling List<ImaUiElement>.
                        imaUiElements = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            AdvertisingConfigSurrogate.lazySerializers[1]!!.value as KSerializer<List<ImaUiElement>>,
                            imaUiElements,
                        )
                        flags = flags or (1 shl 1)
                    }
                    CompositeDecoder.DECODE_DONE -> finished = true
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The mask 3 means bits 0 and 1. Input with only schedule leaves flags at 1, so the
        // exception reports imaUiElements as missing.
        if (flags != (1 shl 0 or (1 shl 1))) {
            throwMissingFieldException(flags, 3, descriptor)
        }
        return AdvertisingConfigSurrogate(
            schedule = scheduleSurrogate!!,
            imaUiElements = imaUiElements,
        )
    }

    override fun serialize(encoder: Encoder, value: AdvertisingConfigSurrogate) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ScheduleSurrogateSerializer, value.schedule)
            // Goes through the nullable path, so a null list is passed to the encoder as null.
            encodeNullableSerializableElement(
                descriptor,
                1,
                AdvertisingConfigSurrogate.lazySerializers[1]!!.value as KSerializer<List<ImaUiElement>>,
                value.imaUiElements,
            )
        }
    }
}
