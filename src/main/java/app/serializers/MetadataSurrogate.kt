package app.serializers

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MetadataSurrogateSerializer::class)
internal data class MetadataSurrogate(
    val entries: List<Any?>,
    val startTime: Double,
) {
    /** Used when deserializing; [seenFields] is the bit mask of the fields that were read. */
    constructor(seenFields: Int, entries: List<Any?>?, startTime: Double) : this(
        requireFields(seenFields, entries), startTime
    )

    companion object {
        /** Serializers of the fields, created on first use; `null` where a built-in one is used. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ContextualSerializer(Any::class).nullable) },
            null,
        )

        // Both fields are required
        @OptIn(InternalSerializationApi::class)
        private fun requireFields(seenFields: Int, entries: List<Any?>?): List<Any?> {
            // Mask 3 means both fields were read. For example, mask 1 (only entries) throws and
            // reports startTime as missing.
            if (3 != (seenFields and 3)) {
                throwMissingFieldException(seenFields, 3, MetadataSurrogateSerializer.descriptor)
            }
            // When bit 1 is set, entries came from a non-nullable list serializer, so it is not
            // null here.
            return entries!!
        }
    }
}
