/*
 * Describes an IMA ad break config in a serializable form that implements AdBreakConfig; every
 * AdTag in the file is handled by AdTagSerializer. The secondary constructor takes the same values
 * in a different parameter order and maps them onto the primary one. Equality and hashing treat
 * the fallback tag array by content. The companion exposes lazily built serializers, one per
 * element, and an invoke that takes decoded values plus a mask of the elements seen.
 */
@file:UseSerializers(AdTagSerializer::class)

package app.serializers

import com.bitmovin.player.api.advertising.AdBreakConfig
import com.bitmovin.player.api.advertising.AdTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.serializer

/**
 * Element indices follow the primary constructor: replaceContentDuration, adBreakId, fallbackTags,
 * position, skippableAfter, tag.
 */
@Serializable
class ImaAdBreakConfigSurrogate(
    override val replaceContentDuration: Double?,
    val adBreakId: String,
    val fallbackTags: Array<AdTag>,
    override val position: String,
    val skippableAfter: Double?,
    override val tag: AdTag,
) : AdBreakConfig {

    /**
     * Here the id parameter becomes adBreakId, and skippableAfter moves from second place to
     * fifth.
     */
    constructor(
        replaceContentDuration: Double?,
        skippableAfter: Double?,
        id: String,
        position: String,
        tag: AdTag,
        fallbackTags: Array<AdTag>,
    ) : this(replaceContentDuration, id, fallbackTags, position, skippableAfter, tag)

    /**
     * Fields are compared in declaration order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ImaAdBreakConfigSurrogate) {
            false
        } else if (replaceContentDuration != other.replaceContentDuration) {
            false
        } else if (adBreakId != other.adBreakId) {
            false
        } else if (!fallbackTags.contentEquals(other.fallbackTags)) {
            // the tag arrays are compared by content
            false
        } else if (position != other.position) {
            false
        } else if (skippableAfter != other.skippableAfter) {
            false
        } else {
            tag == other.tag
        }
    }

    /**
     * Written out, this is ((((duration*31 + id)*31 + tags)*31 + position)*31 + skippable)*31 +
     * tag, with null doubles counted as 0 and Int overflow wrapping. It is consistent with equals
     * because the array is hashed by content.
     */
    override fun hashCode(): Int {
        val first = ((replaceContentDuration?.hashCode() ?: 0) * 31 + adBreakId.hashCode()) * 31
        val second = ((fallbackTags.contentHashCode() + first) * 31 + position.hashCode()) * 31
        val third = (second + (skippableAfter?.hashCode() ?: 0)) * 31
        return tag.hashCode() + third
    }

    override fun toString(): String {
        // The tag array is printed through contentToString, so its elements appear instead of an
        // array identity.
        return "DefaultImaAdBreakConfigSurrogate(replaceContentDuration=$replaceContentDuration, id=$adBreakId, fallbackTags=${fallbackTags.contentToString()}, position=$position, skippableAfter=$skippableAfter, tag=$tag)"
    }

    companion object {
        /**
         * Entries 0 and 4 are plain Double serializers for the nullable fields, and entry 2 wraps
         * AdTagSerializer in an array serializer.
         */
        private val serializers: Array<Lazy<KSerializer<Any>>> = arrayOf(
            lazyChild { Double.serializer() },
            lazyChild { String.serializer() },
            lazyChild { ArraySerializer(AdTagSerializer) },
            lazyChild { String.serializer() },
            lazyChild { Double.serializer() },
            lazyChild { AdTagSerializer },
        )

        /** One serializer per element index, built on first use; nullable elements are wrapped by the caller. */
        fun serializers(): Array<Lazy<KSerializer<Any>>> = serializers

        /** Builds a decoded config; [seen] has bit i set for each element i that was read. */
        operator fun invoke(
            seen: Int,
            replaceContentDuration: Double?,
            id: String?,
            fallbackTags: Array<AdTag>?,
            position: String?,
            skippableAfter: Double?,
            tag: AdTag?,
        ): ImaAdBreakConfigSurrogate {
            // The mask 0x3F has six bits, one for each element index from 0 to 5.
            checkSeen(seen, 0x3F, DefaultImaAdBreakConfigSurrogateSerializer.descriptor)
            // A null id, fallbackTags, position or tag makes !! throw a NullPointerException; the
            // two nullable doubles pass through unchanged.
            return ImaAdBreakConfigSurrogate(replaceContentDuration, id!!, fallbackTags!!, position!!, skippableAfter, tag!!)
        }
    }
}
