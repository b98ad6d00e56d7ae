package types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt

/** kotlin-reflect `KotlinTypeKt`. */
object TypeChecks {
    fun isErrorType(type: KotlinType): Boolean = KotlinTypeKt.isError(type)
}
