package sc

/** Minified ktor-server `BaseApplicationResponse.InvalidHeaderForContent(name, content)`. */
typealias l = io.ktor.server.engine.BaseApplicationResponse.InvalidHeaderForContent
