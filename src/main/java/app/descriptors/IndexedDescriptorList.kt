package app.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor's elements as parallel lists: each element's name and its descriptor. */
class IndexedDescriptorList(
    val elementNames: List<String>,
    val elementDescriptors: List<SerialDescriptor>,
)
