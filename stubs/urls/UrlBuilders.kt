package urls

import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

/** ktor-http URL builder helpers. */
object UrlBuilders {
    /** `URLBuilder.takeFrom(urlString)`: the builder takes over every part of the URL. */
    fun takeFrom(builder: URLBuilder, url: String): URLBuilder = builder.takeFrom(url)
}
