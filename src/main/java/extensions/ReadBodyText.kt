package extensions

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import java.nio.charset.Charset

/** The body of an answer as text, read with [charset] when the answer names none. */
suspend fun HttpResponse.readBodyText(charset: Charset): String = bodyAsText(charset)
