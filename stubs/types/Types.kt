package types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt

/** kotlin-reflect `UnwrappedType`. */
typealias UnwrappedTypeNode = kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/** kotlin-reflect `KotlinTypeKt`. */
object TypeChecks {
    fun isErrorType(type: KotlinType): Boolean = KotlinTypeKt.isError(type)
}
