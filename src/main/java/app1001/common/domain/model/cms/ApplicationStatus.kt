package app1001.common.domain.model.cms

/**
 * What the app may show after the configuration is applied. NO_OP means no configuration has
 * been applied yet. The order matters: callers switch on the ordinal (5 = MAINTENANCE).
 */
enum class ApplicationStatus {
    NO_OP,
    SUCCESS,
    FORCE_UPDATE,
    SIDELOADED,
    NO_CONTENT,
    MAINTENANCE,
}
