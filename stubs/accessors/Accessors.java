package accessors;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Calls the accessors that the Kotlin compiler generates for a library's private members
 * ({@code access$getX$p} and the like). They are synthetic, so neither javac nor kotlinc lets code
 * call them by name; they are found and called by reflection here.
 */
public final class Accessors {
    private Accessors() {}

    /** The static method [name] of [owner] taking [args.length] arguments, called with [args]. */
    public static Object call(Class<?> owner, String name, Object... args) {
        try {
            for (Method method : owner.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException(owner.getName() + "." + name + " not found");
    }

    /** A new [owner] made through its constructor of [types] (private ones too). */
    public static <T> T create(Class<T> owner, Class<?>[] types, Object... args) {
        try {
            Constructor<T> constructor = owner.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
