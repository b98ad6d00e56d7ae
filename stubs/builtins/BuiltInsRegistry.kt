package builtins

/** kotlin-reflect `ClassDescriptor` (a class whose default type is wrapped). */
typealias BuiltInsRegistry = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
