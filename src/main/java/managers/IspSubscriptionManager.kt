package managers

import app1001.common.domain.model.subscription.IspUserResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The gateway calls of the ISP ("supercell") offer; bound by the DI component to the gateway client. */
interface IspGateway {
    /** The user as the ISP knows them: whether their line has the premium offer. */
    suspend fun fetchIspUser(): Result<IspUserResponse>

    /** Whether [code] activated the package. */
    suspend fun activate(code: String): Result<Boolean>

    /** Where the renewal continues, on the ISP's own page. */
    suspend fun renew(): Result<String>
}

/**
 * The ISP offer popups: [isFirst] and [isSecond] are the first and the reminder popup;
 * [isEligibleIspPremium] when the user's line may claim the premium package.
 */
data class IspState(
    val isEligibleIspPremium: Boolean = false,
    val ispName: String = "",
    val isFirst: Boolean = false,
    val isSecond: Boolean = false,
    val isLoading: Boolean = false,
    val isActivated: Boolean = false,
    val isActivationError: Boolean = false,
    /** Where the activation continues, when the ISP hands over to its own page. */
    val redirectionUrl: String = "",
)

class IspSubscriptionManager(private val gateway: IspGateway) {

    val state = MutableStateFlow(IspState())

    /**
     * Asks the ISP whether the user's line is eligible; an eligible line that is not yet
     * activated gets the first popup, or the reminder when the first was already shown.
     */
    suspend fun refresh() {
        state.update { it.copy(isLoading = true) }
        gateway.fetchIspUser()
            .onSuccess { user ->
                state.update {
                    val offer = user.isPremium && !it.isActivated
                    it.copy(
                        isEligibleIspPremium = user.isPremium,
                        ispName = user.ispName,
                        isLoading = false,
                        isFirst = offer && !it.isFirst && !it.isSecond,
                        isSecond = offer && it.isFirst,
                    )
                }
            }
            .onFailure { state.update { it.copy(isLoading = false) } }
    }

    fun dismiss() {
        state.update { it.copy(isFirst = false, isSecond = false, isActivationError = false) }
    }

    /** The renewal continues on the ISP's page ([IspState.redirectionUrl]). */
    suspend fun renew() {
        val url = gateway.renew()
        state.update { it.copy(redirectionUrl = url.getOrDefault(""), isActivationError = url.isFailure) }
    }

    suspend fun activate(code: String) {
        val activated = gateway.activate(code).getOrDefault(false)
        state.update {
            it.copy(
                isActivated = activated || it.isActivated,
                isActivationError = !activated,
                isFirst = if (activated) false else it.isFirst,
                isSecond = if (activated) false else it.isSecond,
            )
        }
    }
}
