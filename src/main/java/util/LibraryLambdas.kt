package util

import java.lang.reflect.InvocationTargetException

/**
 * Runs a library's own lambda body (a private synthetic method the library keeps to itself), for
 * the library bodies R8 merged into app classes. Static bodies take [args] as they are; instance
 * bodies take the receiver first.
 */
object LibraryLambdas {
    fun call(owner: String, name: String, vararg args: Any?): Any? {
        // The body may sit in a superclass of the named class.
        val method = generateSequence(Class.forName(owner)) { it.superclass }
            .flatMap { it.declaredMethods.asSequence() }
            .first { it.name == name }
        method.isAccessible = true
        val isStatic = java.lang.reflect.Modifier.isStatic(method.modifiers)
        return try {
            if (isStatic) {
                method.invoke(null, *args)
            } else {
                method.invoke(args[0], *args.copyOfRange(1, args.size))
            }
        } catch (error: InvocationTargetException) {
            throw error.targetException
        }
    }
}
