package Ma;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

/** kotlin-reflect's reader of a class's Kotlin metadata (its companion factory is reached from Java). */
public final class KotlinClasses {
    private KotlinClasses() {}

    /** {@code ReflectKotlinClass.Factory.create(klass)}: the class's metadata, or null for a non-Kotlin class. */
    public static ReflectKotlinClass create(Class<?> klass) {
        return ReflectKotlinClass.Factory.create(klass);
    }
}
