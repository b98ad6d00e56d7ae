package fc

/** Minified ktor `io.ktor.http.content.OutgoingContent`. */
typealias i_2 = io.ktor.http.content.OutgoingContent
