package app.prefetch

import access.B2bAccessGateway
import app.auth.AccountRepository
import app.auth.ActivateIspCheck
import app.auth.IspStateFetch
import app.auth.checkIspActivation
import app.auth.fetchIspRedirection
import app.auth.ispActivationContinuation
import app.auth.ispUserFetchContinuation
import app.auth.SubscriptionData
import app.auth.UserCredentialsCoroutine
import app.auth.activateSubscriptionRunner
import app.auth.activateVoucher
import app.auth.gatewayApi
import app.auth.latestSubscription
import app.auth.requestTelecomOtp
import app.auth.verifyOtp
import app1001.common.domain.model.StatusResponse
import app1001.common.domain.model.subscription.ActivateSubscriptionRequest
import app1001.common.domain.model.subscription.ActivateVoucherResponse
import app1001.common.domain.model.subscription.B2bProvider
import app1001.common.domain.model.subscription.EligibilityStatus
import app1001.common.domain.model.subscription.IspStateResponse
import app1001.common.domain.model.subscription.IspUserResponse
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.subscription.SubscriptionLatestResponse
import app1001.common.domain.model.telecoms.TelecomFlowType
import app1001.common.domain.model.isp.ContentProviderType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import managers.IspGateway
import managers.SubscriptionManager
import managers.SubscriptionSource
import managers.TelecomEligibility
import managers.TelecomsGateway
import timber.log.Timber

/**
 * The subscription side of the gateway: the user's subscription and its history, store purchases,
 * vouchers and partner (B2B) access, and the ISP and telco activations. [subscriptionManager]
 * holds the current subscription for the whole app.
 */
class SubscriptionRepository(
    private val account: AccountRepository,
) : SubscriptionSource, IspGateway, TelecomsGateway, B2bAccessGateway {

    val subscriptionManager: SubscriptionManager = SubscriptionManager(this)

    /** The current subscription, again on every change. */
    val subscriptionUpdates: StateFlow<Subscription> get() = subscriptionManager.subscription

    /** The ISP the user's line was last found at; the renewal goes to its page. */
    @Volatile
    private var lastIspName: String = ""

    // --- Subscription and purchases ---

    override suspend fun fetchSubscription(): Result<Subscription> = call { account.gatewayApi().getSubscription() }

    /** The user's subscriptions, newest first (the active one among them). */
    suspend fun fetchStatus(): Result<SubscriptionLatestResponse> = account.latestSubscription()

    /** Every subscription of the user, ended ones included (for grace periods and icons). */
    suspend fun fetchEverything(): Result<SubscriptionLatestResponse> = account.latestSubscription()

    /** The subscription as the gateway has it now. */
    suspend fun fetchDefault(): Result<Subscription> = fetchSubscription()

    /** Sends a store purchase for verification; a verified one becomes the user's subscription. */
    suspend fun fetchWithParams(
        sku: String,
        purchaseTime: String,
        purchaseToken: String,
        orderId: String,
        signature: String,
    ): Result<SubscriptionData> = activateSubscriptionRunner(
        account,
        ActivateSubscriptionRequest(sku, purchaseTime, purchaseToken, orderId, signature, SOURCE_STORE),
    ).also { result -> if (result.isSuccess) subscriptionManager.refresh() }

    // --- ISP ---

    /** The ISP account behind a mobile number and its password. */
    suspend fun fetchPrimary(mobile: String, password: String): Result<IspStateResponse> =
        IspStateFetch(account, mobile, password).run().onSuccess { lastIspName = it.ispName }

    /** Activates the ISP package of account [accountId] with [activationCode]: whether it is active now. */
    suspend fun fetchSecondary(accountId: String, activationCode: String): Result<Boolean> =
        ispActivationContinuation(account, accountId, activationCode)

    /** The same call as [fetchSecondary], for the flows that pass an account and a code pair. */
    suspend fun fetchFiltered(accountId: String, activationCode: String): Result<Boolean> =
        fetchSecondary(accountId, activationCode)

    /** The ISP account behind a mobile number, for the flows that pass a number and password pair. */
    suspend fun fetchPair(mobile: String, password: String): Result<IspStateResponse> = fetchPrimary(mobile, password)

    /** Whether the partner catalogue [type] is activated for the user. */
    suspend fun fetchByProvider(type: ContentProviderType): Result<Boolean> = account.checkIspActivation(type)

    /** Where the ISP [provider] continues the activation on its own page. */
    suspend fun fetchByName(provider: String): Result<String> = account.fetchIspRedirection(provider)

    /** The same redirection, asked for by the ISP's name. */
    suspend fun fetchNamed(provider: String): Result<String> = fetchByName(provider)

    /** The user's line as the gateway's ISP route knows it, asked with the user's session. */
    override suspend fun fetchIspUser(): Result<IspUserResponse> {
        val gateway = account.localUserAuthDataSource.getTestingEnv().mwBaseUrl.ifEmpty { DEFAULT_GATEWAY_URL }
        return ispUserFetchContinuation(account, account.localUserAuthDataSource.getAuthToken(), gateway + "profile/isp")
            .onSuccess { lastIspName = it.ispName }
    }

    override suspend fun activate(code: String): Result<Boolean> =
        call { ActivateIspCheck(code, account)() }.onSuccess { active -> if (active) subscriptionManager.refresh() }

    /** A renewal continues on the page of the ISP the user's line is at. */
    override suspend fun renew(): Result<String> = fetchByName(lastIspName)

    // --- Telco ---

    /** Telco eligibility comes with the account details; the telco's flow is its partner entry's. */
    override suspend fun checkEligibility(userId: String): Result<TelecomEligibility> = call {
        val credentials = UserCredentialsCoroutine(account).invoke().getOrThrow()
        val telecom = credentials.telecom.orEmpty()
        val flowType = fetchProviders().getOrNull()
            ?.firstOrNull { it.name.equals(telecom, ignoreCase = true) }?.telecomFlowType
            ?: TelecomFlowType.NONE
        TelecomEligibility(
            telecomName = telecom,
            phoneNumber = credentials.phoneNumber,
            flowType = flowType,
            isEligible = telecom.isNotEmpty() && credentials.telecomEligibilityStatus == EligibilityStatus.ELIGIBLE,
        )
    }

    override suspend fun sendOtp(phoneNumber: String): Result<Unit> = account.requestTelecomOtp(phoneNumber)

    /** Sends an OTP to [msisdn], for the flows that ask by line number. */
    suspend fun fetchOther(msisdn: String): Result<Unit> = sendOtp(msisdn)

    override suspend fun verifyOtp(phoneNumber: String, otpCode: String): Result<Boolean> =
        account.verifyOtp(phoneNumber, otpCode).map { it.verified }

    /** The telco OTP check with the whole answer. */
    suspend fun fetchSubscriptionPairs(phoneNumber: String, otpCode: String) =
        account.verifyOtp(phoneNumber, otpCode)

    /** The offer counts as activated once the gateway has a package for the user. */
    override suspend fun activationStatus(phoneNumber: String): Result<Boolean> =
        fetchSubscription().map { it.packageCode != 0 }.onSuccess { active -> if (active) subscriptionManager.refresh() }

    /** The state of an activation or sign-in [code]. */
    suspend fun fetchNamedStatus(code: String): Result<StatusResponse> = call { account.gatewayApi().checkStatus(code) }

    // --- Partners and vouchers ---

    override suspend fun fetchProviders(): Result<List<B2bProvider>> = call { account.gatewayApi().getB2bProviders() }

    override suspend fun redeemVoucher(code: String): Result<ActivateVoucherResponse> =
        account.activateVoucher(code).also { result ->
            if (result.getOrNull()?.status == STATUS_OK) subscriptionManager.refresh()
        }

    /** Redeems the voucher with pin [pinKey]. */
    suspend fun fetchSingle(pinKey: String): Result<ActivateVoucherResponse> = redeemVoucher(pinKey)

    /** Runs one gateway call; a failure other than cancellation is logged and returned. */
    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.d(e, "Subscription call failed")
        Result.failure(e)
    }

    private companion object {
        const val STATUS_OK = "ok"

        /** The built-in gateway, while no testing environment is set (as auth.AuthRepository has it). */
        const val DEFAULT_GATEWAY_URL = "https://api-gateway.example/"

        /** Purchases made in the app's store are sent with this source. */
        const val SOURCE_STORE = "google_play"
    }
}
