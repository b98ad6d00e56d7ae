/*
 * Converts DrmConfigContainer to and from a structure with two optional, nullable elements: the
 * license URL, under the name LA_URL, and the headers list. serialize leaves out absent values
 * instead of writing nulls. deserialize records which elements it read in a bit mask and passes it
 * to the masked DrmConfigContainer constructor, which nulls out any element whose bit is clear.
 * The headers serializer comes from slot 1 of DrmConfigContainer.childSerializers everywhere it is
 * used.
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

object DrmConfigContainerSerializer : GeneratedSerializer<DrmConfigContainer> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.json.serializers.DrmConfigContainer",
        this,
        2,
    ).apply {
        // The serial name LA_URL differs from the licenseUrl property, so input must use LA_URL
        // for the URL to be read.
        addElement("LA_URL", true)
        addElement("headers", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = DrmConfigContainer.childSerializers
        return arrayOf(
            String.serializer().nullable,
            (serializers[1]!!.value as KSerializer<List<HttpHeader>>).nullable,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DrmConfigContainer) {
        val output = encoder.beginStructure(descriptor)
        val serializers = DrmConfigContainer.childSerializers
        // A null licenseUrl is skipped unless the encoder asks for defaults to be written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.licenseUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.licenseUrl)
        }

        // headers is written only when non-null; a null list leaves the element out of the output.
        if (value.headers != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                serializers[1]!!.value as KSerializer<List<HttpHeader>>,
                value.headers,
            )
        }

        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DrmConfigContainer {
        val input = decoder.beginStructure(descriptor)
        val serializers = DrmConfigContainer.childSerializers
        // Bit mask of the elements that have been read
        var seen = 0
        var licenseUrl: String? = null
        var headers: List<HttpHeader>? = null

        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == -1) {
                input.endStructure(descriptor)
                // Example: input with only LA_URL ends with seen = 1, so the constructor keeps
                // licenseUrl and sets headers to null.
                return DrmConfigContainer(licenseUrl, seen, headers)
            }

            if (index != 0) {
                if (index != 1) {
                    // Indices other than 0 and 1 raise an exception rather than being skipped.
                    throw UnknownFieldException(index)
                }

                headers = input.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    serializers[1]!!.value as KSerializer<List<HttpHeader>>,
                    headers,
                )
                seen = seen or 2
            } else {
                licenseUrl = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), licenseUrl)
                seen = seen or 1
            }
        }
    }
}
