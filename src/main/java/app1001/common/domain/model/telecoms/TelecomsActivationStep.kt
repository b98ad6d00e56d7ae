package app1001.common.domain.model.telecoms

/** Steps of the telco activation sheet, in order. */
enum class TelecomsActivationStep {
    ELIGIBILITY_OFFER,
    ProgramSmartphone,
    SendingSms,
    Success,
}
