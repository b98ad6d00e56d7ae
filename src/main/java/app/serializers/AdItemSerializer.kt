package app.serializers

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes one scheduled ad item the way the web player's schedule takes it: an item with one source
 * as a [SingleSourceAdItemSurrogate] (client, offset, tag URL), an item with several as a
 * [MultiSourceAdItemSurrogate] whose tags are tried in order. Write-only, like the schedule.
 */
object AdItemSerializer : KSerializer<AdItem> {
    override val descriptor: SerialDescriptor = SingleSourceAdItemSurrogateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: AdItem) {
        val single = value.sources.singleOrNull()
        if (single != null) {
            encoder.encodeSerializableValue(
                SingleSourceAdItemSurrogateSerializer,
                SingleSourceAdItemSurrogate(single.type, value.position, single.tag),
            )
        } else {
            encoder.encodeSerializableValue(
                MultiSourceAdItemSurrogate.serializer(),
                MultiSourceAdItemSurrogate(
                    value.sources.first().type,
                    value.position,
                    value.sources.map { AdTag(it.tag) }.toMutableList(),
                ),
            )
        }
    }

    override fun deserialize(decoder: Decoder): AdItem {
        throw NotImplementedError("Deserializing AdItem not implemented")
    }
}
