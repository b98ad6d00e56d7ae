/*
 * Holds the ad source type, offset and tag of a single-source ad item as a serializable surrogate
 * handled by its dedicated serializer. That serializer takes the enum serializer for client from
 * the lazily built array in the companion object.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = SingleSourceAdItemSurrogateSerializer::class)
data class SingleSourceAdItemSurrogate(
    val client: AdSourceType,
    val offset: String,
    val tag: String,
) {
  /**
   * The two-argument form fills client with Ima, so callers only supply offset and tag.
   */
  constructor(offset: String, tag: String) : this(AdSourceType.Ima, offset, tag)

  companion object {
    // Per-element serializers; only the enum element needs one created lazily
    val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) {
          createSimpleEnumSerializer("com.bitmovin.player.api.advertising.AdSourceType", AdSourceType.values())
        },
        null,
        null,
    )
  }
}
