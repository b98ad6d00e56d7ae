/*
 * Converts AdBreakSurrogate to and from a four-element structure: id, scheduleTime, ads and an
 * optional replaceContentDuration. serialize writes every element in index order. deserialize
 * accepts elements in whatever order the decoder reports them and records each one it reads as a
 * bit in a mask. It does not reject missing elements itself; it hands that mask to the
 * AdBreakSurrogate constructor together with the raw values. The ads list serializer is taken from
 * slot 2 of AdBreakSurrogate.childSerializers in all three places it is needed, so encoding,
 * decoding and the descriptor all use the same one.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AdBreakSurrogateSerializer : GeneratedSerializer<AdBreakSurrogate> {
    /**
     * Passing this as the serializer lets the descriptor get its element descriptors from
     * childSerializers; the element count of 4 must match the addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.json.serializers.AdBreakSurrogate",
        this,
        4,
    ).apply {
        addElement("id", false)
        addElement("scheduleTime", false)
        addElement("ads", false)
        addElement("replaceContentDuration", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AdBreakSurrogate.childSerializers
        val doubleSerializer = Double.serializer()
        // Order must match the element indices: a plain Double for scheduleTime and a nullable
        // Double for replaceContentDuration. Slot 2 of AdBreakSurrogate.childSerializers must be
        // non-null, or the !! throws.
        return arrayOf(String.serializer(), doubleSerializer, serializers[2]!!.value, doubleSerializer.nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AdBreakSurrogate) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeDoubleElement(descriptor, 1, value.scheduleTime)
        output.encodeSerializableElement(
            descriptor,
            2,
            AdBreakSurrogate.childSerializers[2]!!.value as KSerializer<Any?>,
            value.ads,
        )
        // replaceContentDuration is written even when null, so this element is always present in
        // the output.
        output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.replaceContentDuration)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AdBreakSurrogate {
        val input = decoder.beginStructure(descriptor)
        val serializers = AdBreakSurrogate.childSerializers
        // Bit mask of the elements that have been read
        var seen = 0
        var id: String? = null
        var ads: List<*>? = null
        var replaceContentDuration: Double? = null
        // Stays 0.0 when scheduleTime is never read; the mask, not this value, tells the
        // constructor whether it was present.
        var scheduleTime = 0.0

        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == -1) {
                input.endStructure(descriptor)
                // Example: input holding only id and ads ends with seen = 1 or 4 = 5, so the
                // constructor sees bits 2 and 8 clear while scheduleTime is still 0.0 and
                // replaceContentDuration is still null.
                return AdBreakSurrogate(seen, id, scheduleTime, ads, replaceContentDuration)
            }

            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            // Any index outside 0 to 3 ends decoding with an exception instead of
                            // being skipped.
                            throw UnknownFieldException(index)
                        }

                        replaceContentDuration = input.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            Double.serializer(),
                            replaceContentDuration,
                        )
                        seen = seen or 8
                    } else {
                        // The list read so far is passed as the previous value, so a serializer
                        // that supports merging can combine a repeated ads element with it.
                        ads = input.decodeSerializableElement(
                            descriptor,
                            2,
                            serializers[2]!!.value as KSerializer<List<*>>,
                            ads,
                        )
                        seen = seen or 4
                    }
                } else {
                    scheduleTime = input.decodeDoubleElement(descriptor, 1)
                    seen = seen or 2
                }
            } else {
                id = input.decodeStringElement(descriptor, 0)
                seen = seen or 1
            }
        }
    }
}
