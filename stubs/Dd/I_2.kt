package Dd

import kotlin.reflect.KType
import kotlin.reflect.javaType

/** R8-merged stdlib facade. */
object I_2 {
    /** `KType.javaType` */
    @OptIn(ExperimentalStdlibApi::class)
    fun F(type: KType): java.lang.reflect.Type = type.javaType

    /** `ResultKt.throwOnFailure(result)`: rethrows the failure a coroutine was resumed with. */
    @JvmStatic
    fun d0(result: Any?) {
        (result as? Result<*>)?.getOrThrow()
    }
}
