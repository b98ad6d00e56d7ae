/*
 * Writes and reads the ad-data surrogate as a four-element structure: a nullable MIME type string
 * and three nullable integer bitrates. Serialize always writes elements in index order 0 to 3. On
 * input the decoder may report them in any order, and reading element i sets bit i in a mask. That
 * mask and the four values are then passed together to the surrogate's constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object BitmovinAdDataSurrogateSerializer : GeneratedSerializer<BitmovinAdDataSurrogate> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.BitmovinAdDataSurrogate", BitmovinAdDataSurrogateSerializer, 4).apply {
    // All four elements are marked non-optional in the descriptor even though each value may be
    // null.
    addElement("mimeType", isOptional = false)
    addElement("bitrate", isOptional = false)
    addElement("minBitrate", isOptional = false)
    addElement("maxBitrate", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // The order must match the element indices used in the descriptor, serialize and deserialize:
    // MIME type, bitrate, minimum, maximum.
    return arrayOf(String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable)
  }

  override fun deserialize(decoder: Decoder): BitmovinAdDataSurrogate {
    val descriptor = descriptor
    val structDecoder = decoder.beginStructure(descriptor)
    // Bit i is set once element i has been read; for example, input with only mimeType and
    // maxBitrate gives binary 1001, which is 9.
    var bitMask = 0
    var mimeType: String? = null

    var bitrate: Int? = null
    var minBitrate: Int? = null
    var maxBitrate: Int? = null
    loop@ while (true) {
      val index = structDecoder.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> {
          break@loop
        }
        0 -> {
          // Nullable decoding lets an explicit null in the input be read as null instead of
          // failing, and the bit is still set because the element was present.
          mimeType = structDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), mimeType)
          bitMask = bitMask or (1 shl 0)
        }
        1 -> {
          bitrate = structDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), bitrate)
          bitMask = bitMask or (1 shl 1)
        }
        2 -> {
          minBitrate = structDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), minBitrate)
          bitMask = bitMask or (1 shl 2)
        }
        3 -> {
          maxBitrate = structDecoder.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), maxBitrate)
          bitMask = bitMask or (1 shl 3)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    structDecoder.endStructure(descriptor)
    // The mask tells the constructor which elements were actually present, as distinct from ones
    // that decoded to null.
    return BitmovinAdDataSurrogate(bitMask, mimeType, bitrate, minBitrate, maxBitrate)
  }

  override fun serialize(encoder: Encoder, value: BitmovinAdDataSurrogate) {
    val descriptor = descriptor
    val structEncoder = encoder.beginStructure(descriptor)
    // A null property is handed to the encoder as null, not skipped here; whether it shows up in
    // the output depends on the format.
    structEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.mimeType)
    structEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.bitrate)
    structEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.minBitrate)
    structEncoder.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.maxBitrate)
    structEncoder.endStructure(descriptor)
  }

  /**
   * The surrogate has no type parameters, so there are no type-argument serializers to report.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
