package ae

/** Three values handed on together; filled after construction. */
class LogConfig {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
}
