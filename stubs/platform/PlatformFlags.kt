package platform

/** ktor `PlatformUtils`. */
object PlatformFlags {
    /** `IS_DEVELOPMENT_MODE` */
    val strictMode: Boolean get() = io.ktor.util.PlatformUtils.IS_DEVELOPMENT_MODE
}
