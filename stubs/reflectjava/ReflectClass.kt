package reflectjava

/** kotlin-reflect `ReflectJavaClass` (its `element` is the Java class). */
typealias ReflectClass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
