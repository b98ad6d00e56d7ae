package client

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.util.logging.KtorSimpleLogger

/** ktor's client logger. */
object ClientLog {
    val logger = KtorSimpleLogger("io.ktor.client.HttpClient")
}

/** `expectSuccess` (internal to ktor in Kotlin; handed on from Java). */
var HttpCallValidatorConfig.expectSuccess: Boolean
    get() = KtorValidation.expectSuccess(this)
    set(value) = KtorValidation.setExpectSuccess(this, value)

/** `responseValidators` (internal to ktor in Kotlin; handed on from Java). */
@Suppress("UNCHECKED_CAST")
val HttpCallValidatorConfig.validators: MutableList<suspend (HttpResponse) -> Unit>
    get() = KtorValidation.validators(this) as MutableList<suspend (HttpResponse) -> Unit>

/**
 * ktor's default response validation (kind 2): with success expected, a 3xx, 4xx or 5xx response
 * becomes the matching exception. [previous] is an unused continuation slot, always null.
 */
class ValidationStep(@Suppress("unused") private val kind: Int, @Suppress("unused") private val previous: Any?) :
    suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        val expectSuccess = response.call.attributes.getOrNull(KtorValidation.expectSuccessKey()) ?: true
        if (!expectSuccess) return
        val status = response.status.value
        if (status < 300) return
        val text = runCatching { response.bodyAsText() }.getOrDefault("<body failed decoding>")
        when (status) {
            in 300..399 -> throw RedirectResponseException(response, text)
            in 400..499 -> throw ClientRequestException(response, text)
            in 500..599 -> throw ServerResponseException(response, text)
        }
    }
}
