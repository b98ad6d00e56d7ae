package Dd

import kotlin.reflect.KType
import kotlin.reflect.javaType

/** R8-merged stdlib facade. */
object I_2 {
    /** `KType.javaType` */
    @OptIn(ExperimentalStdlibApi::class)
    fun F(type: KType): java.lang.reflect.Type = type.javaType
}
