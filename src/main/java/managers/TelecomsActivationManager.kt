package managers

import app1001.common.domain.model.AuthState
import app1001.common.domain.model.telecoms.TelecomFlowType
import app1001.common.domain.model.telecoms.TelecomsActivationState
import app1001.common.domain.model.telecoms.TelecomsActivationStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The telco's view of the user's line, from the gateway. */
data class TelecomEligibility(
    val telecomName: String,
    val phoneNumber: String,
    val flowType: TelecomFlowType,
    val isEligible: Boolean,
)

/** The gateway calls of the telco activation; bound by the DI component to the gateway client. */
interface TelecomsGateway {
    suspend fun checkEligibility(userId: String): Result<TelecomEligibility>

    suspend fun sendOtp(phoneNumber: String): Result<Unit>

    suspend fun verifyOtp(phoneNumber: String, otpCode: String): Result<Boolean>

    /** Whether the telco has activated the offer on the line (after the program SMS). */
    suspend fun activationStatus(phoneNumber: String): Result<Boolean>
}

/**
 * The telco activation sheet: eligibility offer, then an OTP (OTP flow) or a program SMS (SMS
 * flow), then success.
 */
class TelecomsActivationManager(private val gateway: TelecomsGateway) {

    private val mutableState = MutableStateFlow(TelecomsActivationState())
    val state: StateFlow<TelecomsActivationState> = mutableState.asStateFlow()

    private var timerJob: Job? = null

    /** Scope of the running flow, kept for the resend countdown. */
    private var flowScope: CoroutineScope? = null

    /** Forgets the flow, keeping what is known of the user's line. */
    fun reset() {
        timerJob?.cancel()
        mutableState.update {
            TelecomsActivationState(
                telecomName = it.telecomName,
                phoneNumber = it.phoneNumber,
                isEligibilityChecked = it.isEligibilityChecked,
                flowType = it.flowType,
            )
        }
    }

    /** Opens the sheet at [step]; the eligibility is checked first when not yet known. */
    fun startActivation(
        scope: CoroutineScope,
        authState: AuthState,
        source: String,
        platform: String,
        step: TelecomsActivationStep,
    ) {
        mutableState.update { it.copy(isVisible = true, currentStep = step, otpCode = "", isOtpError = false) }
        if (!state.value.isEligibilityChecked) {
            checkEligibility(scope, authState)
        }
    }

    fun dismiss() {
        timerJob?.cancel()
        mutableState.update { it.copy(isVisible = false, timerValue = 0) }
    }

    fun cancel() {
        dismiss()
        reset()
    }

    /** Asks the gateway whether the telco has activated the offer; success ends the flow. */
    suspend fun checkStatus() {
        val activated = gateway.activationStatus(state.value.phoneNumber).getOrDefault(false)
        if (activated) {
            mutableState.update { it.copy(currentStep = TelecomsActivationStep.Success) }
        }
    }

    fun onInputChanged(value: String) {
        val code = value.filter { it.isDigit() }.take(state.value.otpLength)
        mutableState.update { it.copy(otpCode = code, isOtpError = false) }
    }

    suspend fun resendCode() {
        if (state.value.timerValue > 0) return
        gateway.sendOtp(state.value.phoneNumber)
        mutableState.update { it.copy(otpCode = "", isOtpError = false) }
        flowScope?.let { startTimer(it) }
    }

    suspend fun submitCode() {
        val current = state.value
        if (current.otpCode.length < current.otpLength) {
            mutableState.update { it.copy(isOtpError = true) }
            return
        }
        val verified = gateway.verifyOtp(current.phoneNumber, current.otpCode).getOrDefault(false)
        mutableState.update {
            if (verified) it.copy(currentStep = TelecomsActivationStep.Success, isOtpError = false)
            else it.copy(isOtpError = true)
        }
    }

    /**
     * The user continues: from the offer, the OTP flow tells that a code will be sent and the SMS
     * flow moves to its code step; from there the OTP flow sends the code (with a resend
     * countdown) for the user to type.
     */
    fun confirm(scope: CoroutineScope, authState: AuthState) {
        flowScope = scope
        if (state.value.currentStep == TelecomsActivationStep.ProgramSmartphone) {
            scope.launch {
                gateway.sendOtp(state.value.phoneNumber).onSuccess {
                    mutableState.update { it.copy(currentStep = TelecomsActivationStep.SendingSms) }
                    startTimer(scope)
                }
            }
            return
        }
        when (state.value.flowType) {
            TelecomFlowType.OTP ->
                mutableState.update { it.copy(currentStep = TelecomsActivationStep.ProgramSmartphone) }
            TelecomFlowType.SMS ->
                mutableState.update { it.copy(currentStep = TelecomsActivationStep.SendingSms) }
            TelecomFlowType.NONE -> dismiss()
        }
    }

    fun checkEligibility(scope: CoroutineScope, authState: AuthState) {
        if (!authState.isLoggedIn) return
        scope.launch {
            gateway.checkEligibility(authState.userId).onSuccess { eligibility ->
                mutableState.update {
                    it.copy(
                        telecomName = eligibility.telecomName,
                        phoneNumber = eligibility.phoneNumber,
                        flowType = if (eligibility.isEligible) eligibility.flowType else TelecomFlowType.NONE,
                        isEligibilityChecked = true,
                    )
                }
            }.onFailure {
                mutableState.update { it.copy(isEligibilityChecked = true, flowType = TelecomFlowType.NONE) }
            }
        }
    }

    private fun startTimer(scope: CoroutineScope) {
        timerJob?.cancel()
        mutableState.update { it.copy(timerValue = RESEND_SECONDS) }
        timerJob = scope.launch {
            while (state.value.timerValue > 0) {
                delay(1000L)
                mutableState.update { it.copy(timerValue = (it.timerValue - 1).coerceAtLeast(0)) }
            }
        }
    }

    private companion object {
        /** Seconds before a code may be sent again. */
        const val RESEND_SECONDS = 60
    }
}
