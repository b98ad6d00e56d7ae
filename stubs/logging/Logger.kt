package logging

import org.slf4j.Logger

/** ktor's default client logger writes each message at info level. */
fun Logger.log(message: String) = info(message)
