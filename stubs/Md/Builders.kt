package Md

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

/** Minified kotlin-reflect `FunctionDescriptor.CopyBuilder`. */
typealias t_2 = FunctionDescriptor.CopyBuilder<FunctionDescriptor>

/** Minified kotlin-reflect `ClassDescriptor`. */
typealias e_2 = ClassDescriptor

/** Minified kotlin-reflect `DescriptorVisibility`. */
typealias o_2 = kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

/** Minified kotlin-reflect `Modality`. */
typealias y_2 = kotlin.reflect.jvm.internal.impl.descriptors.Modality

/** `getTypeConstructor()` */
fun ClassDescriptor.o(): TypeConstructor = typeConstructor

/** `getSupertypes()` */
fun TypeConstructor.h(): Collection<KotlinType> = supertypes

/** `getConstructor()` */
fun KotlinType.h0(): TypeConstructor = constructor

/** `getDeclarationDescriptor()` */
fun TypeConstructor.g() = declarationDescriptor

/** `getOriginal()` */
fun DeclarationDescriptor.a(): DeclarationDescriptor = original
