package Pd

// Minified kotlin-reflect descriptor types (kotlin.reflect.jvm.internal.impl.descriptors), as the
// descriptor visitor of the merged classes takes them.

/** `PackageFragmentDescriptor` */
typealias B_2 = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor

/** `PackageViewDescriptor` */
typealias D_2 = kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor

/** `ModuleDescriptor` */
typealias F_2 = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

/** `PropertyDescriptor` (its implementation `PropertyDescriptorImpl` in the compiled code) */
typealias L_2 = kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/** `PropertyGetterDescriptor` */
typealias M_2 = kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor

/** `PropertySetterDescriptor` */
typealias N_2 = kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor

/** `ValueParameterDescriptor` */
typealias V_2 = kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

/** `TypeParameterDescriptor` */
typealias z_2 = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

/** `ClassDescriptor` */
typealias j_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/** `ConstructorDescriptor` */
typealias k_2 = kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor

/** `TypeAliasDescriptor` */
typealias e_2 = kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor

/** `ReceiverParameterDescriptor` */
typealias x_2 = kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor

/** `dispatchReceiverParameter` */
val kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor.u
    get() = dispatchReceiverParameter

/** `extensionReceiverParameter` */
val kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor.v
    get() = extensionReceiverParameter

/** `isVar` */
val kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor.g: Boolean
    get() = isVar
