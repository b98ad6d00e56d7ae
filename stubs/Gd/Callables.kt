package Gd

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

// kotlin-reflect's callable implementations are internal to kotlin-reflect; these hand the
// compiled code's constructor calls on to them (see KReflectCallables).

/** `KMutableProperty0Impl(container, descriptor)` */
fun K_2(container: G_2, descriptor: PropertyDescriptor): Any = KReflectCallables.mutableProperty0(container, descriptor)

/** `KMutableProperty1Impl(container, descriptor)` */
fun M_2(container: G_2, descriptor: PropertyDescriptor): Any = KReflectCallables.mutableProperty1(container, descriptor)

/** `KMutableProperty2Impl(container, descriptor)` */
fun O_2(container: G_2, descriptor: PropertyDescriptor): Any = KReflectCallables.mutableProperty2(container, descriptor)

/** `KProperty0Impl(container, descriptor)` */
fun b0_2(container: G_2, descriptor: PropertyDescriptor): Any = KReflectCallables.property0(container, descriptor)

/** `KProperty1Impl(container, descriptor)` */
fun e0_2(container: G_2, descriptor: PropertyDescriptor): Any = KReflectCallables.property1(container, descriptor)

/** `KProperty2Impl(container, descriptor)` */
fun h0_2(container: G_2, descriptor: PropertyDescriptor): Any = KReflectCallables.property2(container, descriptor)

/** `KFunctionImpl(container, descriptor)` */
fun I_2(container: G_2, descriptor: FunctionDescriptor): Any = KReflectCallables.function(container, descriptor)

/** `KotlinReflectionInternalError(message)` */
fun u0_2(message: String): Error = KReflectCallables.internalError(message)
