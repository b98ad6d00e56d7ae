package h

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.utils.io.InternalAPI
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass
import kotlin.reflect.KType

/** ktor type-info facade. */
object d_2 {
    /** `bodyType = typeInfoImpl(reifiedType, kClass, kType)`: what `setBody` records for the serializer. */
    @OptIn(InternalAPI::class)
    @Suppress("UNUSED_PARAMETER")
    fun y(kClass: KClass<*>, javaClass: Class<*>, reifiedType: java.lang.reflect.Type, kType: KType, builder: HttpRequestBuilder) {
        builder.bodyType = TypeInfo(kClass, kType)
    }
}
