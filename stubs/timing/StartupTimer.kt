package timing

/** ktor-server engine's startup info (internal to ktor): first start or a reload, and when it began (ms). */
class StartupTimer {
    var firstStart: Boolean = true
    var startTime: Long = 0L
}
