package factory

import io.ktor.http.Parameters
import io.ktor.http.decodeURLQueryComponent
import io.ktor.util.StringValuesBuilder

/** ktor's `decodeParameters`: builds decoded [Parameters] from an encoded builder. */
object ScreenFactory {
    fun create(encoded: StringValuesBuilder): Parameters = Parameters.build {
        for (name in encoded.names()) {
            appendAll(
                name.decodeURLQueryComponent(),
                encoded.getAll(name).orEmpty().map { it.decodeURLQueryComponent(plusIsSpace = true) },
            )
        }
    }
}
