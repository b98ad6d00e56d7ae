/*
 * Writes and reads the single-source ad item surrogate as a three-element structure: the client
 * enum, then the offset and tag strings. The enum serializer comes from the surrogate's lazily
 * built childSerializers array, so one instance serves childSerializers, serialize and
 * deserialize. Decoding accepts elements in any reported order, sets bit i for element i and
 * rejects unknown indices. It requires all three bits before it builds the surrogate.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object SingleSourceAdItemSurrogateSerializer : GeneratedSerializer<SingleSourceAdItemSurrogate> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.SingleSourceAdItemSurrogate", SingleSourceAdItemSurrogateSerializer, 3).apply {
    addElement("client", isOptional = false)
    addElement("offset", isOptional = false)
    addElement("tag", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializersList = SingleSourceAdItemSurrogate.childSerializers
    // Slot 0 of the companion array must hold the enum serializer; if that slot were null, the
    // non-null assertion would throw here and in both encoding directions.
    return arrayOf(serializersList[0]!!.value, String.serializer(), String.serializer())
  }

  override fun deserialize(decoder: Decoder): SingleSourceAdItemSurrogate {
    val descriptor = descriptor
    val structDecoder = decoder.beginStructure(descriptor)
    val serializersList = SingleSourceAdItemSurrogate.childSerializers
    var bitMask = 0
    var client: AdSourceType? = null

    var offset: String? = null
    var tag: String? = null
    loop@ while (true) {
      val index = structDecoder.decodeElementIndex(descriptor)
      when (index) {
        CompositeDecoder.DECODE_DONE -> {
          break@loop
        }
        0 -> {
          client = structDecoder.decodeSerializableElement(descriptor, 0, serializersList[0]!!.value, client) as AdSourceType
          bitMask = bitMask or (1 shl 0)
        }
        1 -> {
          offset = structDecoder.decodeStringElement(descriptor, 1)
          bitMask = bitMask or (1 shl 1)
        }
        2 -> {
          tag = structDecoder.decodeStringElement(descriptor, 2)
          bitMask = bitMask or (1 shl 2)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    structDecoder.endStructure(descriptor)
    // Mask 7 is binary 111; for example, a structure with only client and tag yields 5, 7 and 5 is
    // 5, so offset is reported missing.
    if (7 != (7 and bitMask)) {
      throwMissingFieldException(bitMask, 7, descriptor)
    }
    return SingleSourceAdItemSurrogate(client!!, offset!!, tag!!)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: SingleSourceAdItemSurrogate) {
    val descriptor = descriptor
    val structEncoder = encoder.beginStructure(descriptor)
    val serializersList = SingleSourceAdItemSurrogate.childSerializers
    // The unchecked cast restores the enum type lost in the star-projected array, relying on slot
    // 0 holding a serializer of AdSourceType.
    structEncoder.encodeSerializableElement(
        descriptor,
        0,
        serializersList[0]!!.value as KSerializer<AdSourceType>,
        value.client
    )
    structEncoder.encodeStringElement(descriptor, 1, value.offset)
    structEncoder.encodeStringElement(descriptor, 2, value.tag)
    structEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
