package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

/** An object serializer's class annotations, copied into its descriptor. */
class ListSerializerHolder(val annotations: List<Annotation>)

/** An enum serializer: its constants' serial [names] and its descriptor. */
class EnumSerializerHolder(val names: Array<String>, private val descriptor: SerialDescriptor) {
    fun getElementDescriptor(index: Int): SerialDescriptor = descriptor.getElementDescriptor(index)
}
