@file:OptIn(InternalSerializationApi::class)

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The check the serialization plugin's decoding constructors make: [seen] has bit i set for each
 * element i that was read, and every bit of [required] must be set, else MissingFieldException
 * names the missing elements of [descriptor].
 */
internal fun checkSeen(seen: Int, required: Int, descriptor: SerialDescriptor) {
    if (seen and required != required) {
        throwMissingFieldException(seen, required, descriptor)
    }
}

/** A child serializer built on first use, typed so that it takes and gives any value. */
@Suppress("UNCHECKED_CAST")
internal fun lazyChild(build: () -> Any): Lazy<KSerializer<Any>> =
    lazy(LazyThreadSafetyMode.PUBLICATION) { build() as KSerializer<Any> }
