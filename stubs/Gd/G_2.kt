package Gd

/**
 * Minified kotlin-reflect `KDeclarationContainerImpl` (internal to kotlin-reflect), used through
 * the public interface it implements.
 */
typealias G_2 = kotlin.jvm.internal.ClassBasedDeclarationContainer
