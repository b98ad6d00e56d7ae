/*
 * Converts MultiSourceAdItemSurrogate to and from a three-element structure, all required: client
 * (an AdSourceType), offset (a string) and tag (a mutable list of AdTag). The serializers for
 * client and tag are read from MultiSourceAdItemSurrogate.childSerializers, so their encodings are
 * decided there. Only offset is handled here directly, as a string. Decoding collects elements in
 * any order into a bit mask and fails unless all three arrived.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object MultiSourceAdItemSerializer : GeneratedSerializer<MultiSourceAdItemSurrogate> {
    /**
     * Element order fixes the indices: client 0, offset 1, tag 2. The index arguments and mask
     * bits below match this order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.json.serializers.MultiSourceAdItemSurrogate",
            MultiSourceAdItemSerializer,
            3,
        ).apply {
            addElement("client", false)
            addElement("offset", false)
            addElement("tag", false)
        }
    /**
     * Re-read on each access. Only entries 0 and 2 are used, since offset is handled with
     * String.serializer().
     */
    private val `$childSerializers` get() = MultiSourceAdItemSurrogate.childSerializers

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        `$childSerializers`[0].value,
        String.serializer(),
        `$childSerializers`[2].value,
    )

    override fun deserialize(decoder: Decoder): MultiSourceAdItemSurrogate {
        val factory = `$childSerializers`
        val decodeBegin = decoder.beginStructure(descriptor)
        var input = 0
        var state: AdSourceType? = null
        var index: String? = null
        var method: MutableList<AdTag>? = null
        var complete = true
        while (complete) {
            when (val region = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    // The cast is needed because the companion entry is not typed as AdSourceType.
                    state = (decodeBegin.decodeSerializableElement(descriptor, 0, factory[0].value, state) as AdSourceType?)
                    input = input or 0x1

                }
                1 -> {
                    index = decodeBegin.decodeStringElement(descriptor, 1)
                    input = input or 0x2

                }
                2 -> {
                    // The earlier list is passed back as the previous value, so a repeated tag
                    // element reaches the decoder with what was read first.
                    method = (decodeBegin.decodeSerializableElement(descriptor, 2, factory[2].value, method) as MutableList<AdTag>?)
                    input = input or 0x4

                }
                else -> throw UnknownFieldException(region)
            }
        }
        decodeBegin.endStructure(descriptor)
        // 7 covers bits 0x1, 0x2 and 0x4. Input 5, for example, has offset missing and throws
        // here, before the !! unwraps.
        if (7 != (input and 7)) throwMissingFieldException(input, 7, descriptor)
        return MultiSourceAdItemSurrogate(state!!, index!!, method!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun serialize(encoder: Encoder, value: MultiSourceAdItemSurrogate) {
        val factory = `$childSerializers`
        val encodeBegin = encoder.beginStructure(descriptor)
        // Writes all three elements in index order, using the same serializers the decoder uses.
        encodeBegin.encodeSerializableElement(descriptor, 0, factory[0].value, value.client)
        encodeBegin.encodeStringElement(descriptor, 1, value.offset)
        encodeBegin.encodeSerializableElement(descriptor, 2, factory[2].value, value.tag)
        encodeBegin.endStructure(descriptor)
    }

}
