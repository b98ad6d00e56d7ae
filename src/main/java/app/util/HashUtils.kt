@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.util

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Descriptor helper shared by the JSON serializers. */
object HashUtils {
    /**
     * A plugin-style descriptor named [serialName] with room for [propertyCount] elements, its
     * first element [names] already added; [isNullable] tells whether that element is optional.
     * [enumEntries] is the serializer that supplies the element descriptors, or null.
     */
    fun createDescriptor(
        serialName: String,
        enumEntries: GeneratedSerializer<*>?,
        propertyCount: Int,
        names: String,
        isNullable: Boolean,
    ): Descriptor =
        Descriptor(serialName, enumEntries, propertyCount).apply {
            addElement(names, isNullable)
        }

    /**
     * The plugin's descriptor under a name callers can see, so they can add the remaining elements
     * with `addElement`.
     */
    class Descriptor(serialName: String, generatedSerializer: GeneratedSerializer<*>?, elementsCount: Int) :
        PluginGeneratedSerialDescriptor(serialName, generatedSerializer, elementsCount)
}
