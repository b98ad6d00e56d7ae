package app.serializers

import com.bitmovin.player.api.advertising.Ad
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** An ad break as the web player takes it: [scheduleTime] seconds into the content. */
@Serializable(with = AdBreakSurrogateSerializer::class)
data class AdBreakSurrogate(
    val id: String,
    val scheduleTime: Double,
    val ads: List<Ad>,
    val replaceContentDuration: Double?,
) {
    companion object {
        /** Per-element serializers built on first use; only the ads (index 2) need one. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // An ad goes through the module's registration, else its concrete class.
                ListSerializer(ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class), emptyArray()))
            },
            null,
        )

        /** Builds a decoded break; [seen] has bit i set for each element i that was read. */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(
            seen: Int,
            id: String?,
            scheduleTime: Double,
            ads: List<*>?,
            replaceContentDuration: Double?,
        ): AdBreakSurrogate {
            checkSeen(seen, 0xF, AdBreakSurrogateSerializer.descriptor)
            return AdBreakSurrogate(id!!, scheduleTime, ads as List<Ad>, replaceContentDuration)
        }
    }
}
