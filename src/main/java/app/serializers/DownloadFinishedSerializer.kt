/*
 * Converts the DownloadFinished event to and from a structure of seven elements: the request type,
 * URL, optional redirect location, download time, HTTP status, size and success flag. The request
 * type goes through a serializer looked up once by type, and the rest use the format's primitive
 * and string encodings. Decoding records each element seen in a bit mask and requires all seven,
 * including lastRedirectLocation even though its value may be null. Encoding always writes all
 * seven.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent.DownloadFinished
import com.bitmovin.player.api.network.HttpRequestType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
internal object DownloadFinishedSerializer : KSerializer<DownloadFinished> {
    /**
     * serializer<HttpRequestType>() resolves the serializer from the reified type when this object
     * initializes, and throws a SerializationException at that point if none can be found.
     */
    private val HttpRequestTypeSerializer: KSerializer<HttpRequestType> = serializer<HttpRequestType>()

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.DownloadFinished"
    ) {
        element("downloadType", HttpRequestTypeSerializer.descriptor)
        element<String>("url")
        element<String?>("lastRedirectLocation")
        element<Double>("downloadTime")
        element<Int>("httpStatus")
        element<Long>("size")
        element<Boolean>("isSuccess")
    }

    override fun deserialize(decoder: Decoder): DownloadFinished {
        // Element index i sets bit 1 shl i, so an input with all seven elements present gives
        // 0x7f.
        var bitMask0 = 0x00
        var downloadType: HttpRequestType? = null
        var url: String? = null
        var lastRedirectLocation: String? = null
        // These primitive starting values never reach the result, since the mask check below
        // throws whenever any element was not read.
        var downloadTime = 0.0
        var httpStatus = 0
        var size = 0L
        var isSuccess = false

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> downloadType =
                        decodeSerializableElement(descriptor, index, HttpRequestTypeSerializer, downloadType)
                            .also { bitMask0 = bitMask0 or 0x01 }
                    1 -> url = decodeStringElement(descriptor, index).also { bitMask0 = bitMask0 or 0x02 }
                    2 -> lastRedirectLocation = decodeNullableSerializableElement(
                        descriptor, index, String.serializer(), lastRedirectLocation
                    ).also { bitMask0 = bitMask0 or 0x04 }
                    3 -> downloadTime = decodeDoubleElement(descriptor, index).also { bitMask0 = bitMask0 or 0x08 }
                    4 -> httpStatus = decodeIntElement(descriptor, index).also { bitMask0 = bitMask0 or 0x10 }
                    5 -> size = decodeLongElement(descriptor, index).also { bitMask0 = bitMask0 or 0x20 }
                    6 -> isSuccess = decodeBooleanElement(descriptor, index).also { bitMask0 = bitMask0 or 0x40 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Input lacking only httpStatus leaves the mask at 0x6f, and 0x6f and 0x7f is 0x6f, not
        // 0x7f, so the call throws. The mask and descriptor it receives identify the missing
        // element.
        if (bitMask0 and 0x7f != 0x7f) throwMissingFieldException(bitMask0, 0x7f, descriptor)

        // downloadType and url were decoded through non-null paths, so once the mask check passes
        // both assertions hold.
        return DownloadFinished(
            downloadType = downloadType!!,
            url = url!!,
            lastRedirectLocation = lastRedirectLocation,
            downloadTime = downloadTime,
            httpStatus = httpStatus,
            size = size,
            isSuccess = isSuccess
        )
    }

    override fun serialize(encoder: Encoder, value: DownloadFinished) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, HttpRequestTypeSerializer, value.downloadType)
            encodeStringElement(descriptor, 1, value.url)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.lastRedirectLocation)
            encodeDoubleElement(descriptor, 3, value.downloadTime)
            encodeIntElement(descriptor, 4, value.httpStatus)
            encodeLongElement(descriptor, 5, value.size)
            encodeBooleanElement(descriptor, 6, value.isSuccess)
        }
}
