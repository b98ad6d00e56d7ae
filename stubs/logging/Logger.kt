package logging

/** SLF4J `Logger`. */
typealias Logger = org.slf4j.Logger

/** SLF4J `LoggerFactory`. */
typealias LoggerFactory = org.slf4j.LoggerFactory

/** ktor's default client logger writes each message at info level. */
fun Logger.log(message: String) = info(message)
