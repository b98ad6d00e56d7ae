package params

import io.ktor.http.Parameters
import io.ktor.http.encodeURLParameter

/** ktor's builder of already-encoded parameters. */
typealias EncodedParametersBuilder = io.ktor.http.ParametersBuilder

/** Adds an already-encoded [name]/[value] pair. */
fun EncodedParametersBuilder.appendEncoded(name: String, value: String) = append(name, value)

/** Adds already-encoded [values] under [name]. */
fun EncodedParametersBuilder.appendQueryValues(name: String, values: Iterable<String>) = appendAll(name, values)

/**
 * The decoding side of ktor's `UrlDecodedParametersBuilder`: takes plain names and values,
 * encodes them and hands them to an encoded builder.
 */
interface ParametersBuilder {
    fun appendQueryValues(name: String, values: MutableList<String>)

    fun buildParameters(): Parameters

    fun entries(): Set<Map.Entry<String, List<String>>>
}

/** ktor's URL parameter encoding. */
object UrlEncoding {
    /** `encodeURLParameter`: [spaceToPlus] writes spaces as '+' (values) instead of "%20" (names). */
    fun encode(text: String, spaceToPlus: Boolean): String = text.encodeURLParameter(spaceToPlus)
}
