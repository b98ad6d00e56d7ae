package descriptors

/** kotlin-reflect `ModuleDescriptor`. */
typealias ModuleNode = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

/** kotlin-reflect `TypeParameterDescriptor`. */
typealias TypeParameterNode = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
