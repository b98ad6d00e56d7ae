package lh

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Minified `org.slf4j.LoggerFactory`. */
object b_2 {
    /** `getLogger(name)` */
    fun e(name: String): Logger = LoggerFactory.getLogger(name)
}
