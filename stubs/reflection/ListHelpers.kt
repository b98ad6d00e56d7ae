package reflection

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** androidx.webkit's `BoundaryInterfaceReflectionUtil.castToSuppLibClass`. */
object ListHelpers {
    fun <T : Any> castTo(type: Class<T>, handler: InvocationHandler?): T? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
