package Md

/** Minified kotlin-reflect `DeclarationDescriptorVisitor` (result and data untyped, as R8 left them). */
typealias m_2 = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor<Any?, Any?>
