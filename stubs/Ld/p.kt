package Ld

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/** Minified kotlin-reflect `JvmBuiltInsCustomizer`. */
typealias p = JvmBuiltInsCustomizer

/** The Java analogue of [descriptor] (`getJavaAnalogue`, private in kotlin-reflect), or null. */
fun JvmBuiltInsCustomizer.f(descriptor: ClassDescriptor): ClassDescriptor? =
    JvmBuiltInsCustomizer::class.java.getDeclaredMethod("getJavaAnalogue", ClassDescriptor::class.java)
        .apply { isAccessible = true }
        .invoke(this, descriptor) as ClassDescriptor?
