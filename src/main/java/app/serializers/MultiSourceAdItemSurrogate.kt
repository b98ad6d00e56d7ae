/*
 * Declares the serializable shape of a multi-source ad item; the file-level UseSerializers
 * annotation makes AdTag values in this file encode with AdTagSerializer.
 */
@file:UseSerializers(AdTagSerializer::class)

package app.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
internal data class MultiSourceAdItemSurrogate(
    @Required val client: AdSourceType = AdSourceType.Ima,
    val offset: String,
    val tag: MutableList<AdTag>
) {
    companion object {
        /** One serializer per element index (client, offset, tag list), built on first use. */
        val childSerializers: Array<Lazy<KSerializer<Any>>> = arrayOf(
            lazyChild(SerializerProvider(23)),
            lazyChild { String.serializer() },
            lazyChild { ListSerializer(AdTagSerializer) },
        )
    }
}
