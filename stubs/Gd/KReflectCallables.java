package Gd;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.jvm.internal.KMutableProperty0Impl;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;
import kotlin.reflect.jvm.internal.KProperty0Impl;
import kotlin.reflect.jvm.internal.KProperty1Impl;
import kotlin.reflect.jvm.internal.KProperty2Impl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

/**
 * kotlin-reflect's callable implementations, made from a declaration container and a descriptor.
 * The classes are internal to kotlin-reflect in Kotlin but public on the JVM, so they are made
 * from Java.
 */
public final class KReflectCallables {
    private KReflectCallables() {}

    /**
     * Takes the public ClassBasedDeclarationContainer where kotlin-reflect's constructors take
     * KDeclarationContainerImpl, so any other container fails at run time with ClassCastException
     * here instead of at compile time.
     */
    private static KDeclarationContainerImpl container(ClassBasedDeclarationContainer container) {
        return (KDeclarationContainerImpl) container;
    }

    public static Object mutableProperty0(ClassBasedDeclarationContainer c, PropertyDescriptor d) {
        return new KMutableProperty0Impl<Object>(container(c), d);
    }

    public static Object mutableProperty1(ClassBasedDeclarationContainer c, PropertyDescriptor d) {
        return new KMutableProperty1Impl<Object, Object>(container(c), d);
    }

    public static Object mutableProperty2(ClassBasedDeclarationContainer c, PropertyDescriptor d) {
        return new KMutableProperty2Impl<Object, Object, Object>(container(c), d);
    }

    public static Object property0(ClassBasedDeclarationContainer c, PropertyDescriptor d) {
        return new KProperty0Impl<Object>(container(c), d);
    }

    public static Object property1(ClassBasedDeclarationContainer c, PropertyDescriptor d) {
        return new KProperty1Impl<Object, Object>(container(c), d);
    }

    public static Object property2(ClassBasedDeclarationContainer c, PropertyDescriptor d) {
        return new KProperty2Impl<Object, Object, Object>(container(c), d);
    }

    public static Object function(ClassBasedDeclarationContainer c, FunctionDescriptor d) {
        return new KFunctionImpl(container(c), d);
    }

    public static Error internalError(String message) {
        return new KotlinReflectionInternalError(message);
    }
}
