package access

import analytics.AccessOrigin
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.subscription.ActivateVoucherResponse
import app1001.common.domain.model.subscription.B2bProvider
import app1001.common.domain.model.subscription.B2bProviderCategory
import app1001.common.domain.model.telecoms.TelecomFlowType
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import managers.PostLoginAction
import managers.TelecomSelection
import java.util.UUID

/** The gateway calls of the B2B access options; bound by the DI component to the gateway client. */
interface B2bAccessGateway {
    suspend fun fetchProviders(): Result<List<B2bProvider>>

    suspend fun redeemVoucher(code: String): Result<ActivateVoucherResponse>
}

/** Why and from where sign-in is asked for. */
data class LoginRequest(val source: String)

/** One partner offered in the access options; its id is the partner's name. */
data class AccessProvider(val provider: B2bProvider) {
    val id: String get() = provider.name

    /** Choosing this partner continues with its telco activation. */
    val startsTelecomFlow: Boolean get() = provider.telecomFlowType != TelecomFlowType.NONE
}

/** The steps of the access options sheet. */
enum class AccessStep { OPTIONS, PROVIDER, CODE, HELP, ERROR, DONE }

data class B2bAccessState(
    val isVisible: Boolean = false,
    /** The kind of partners listed. */
    val category: B2bProviderCategory = B2bProviderCategory.TELCO_ISP,
    val step: AccessStep = AccessStep.OPTIONS,
    /** The partners of [category]. */
    val providers: List<AccessProvider> = emptyList(),
    /** Every partner, of both categories. */
    val allProviders: List<AccessProvider> = emptyList(),
    val selected: AccessProvider? = null,
    val code: String = "",
    val isLoading: Boolean = false,
    val isSignedIn: Boolean = false,
)

/** The "sign in to continue" dialog. */
data class LoginRequiredState(
    val showLoginRequiredDialog: Boolean = false,
    val loginRequiredSource: String = "",
)

/**
 * Access to content the user cannot play yet: the B2B options sheet (partners, vouchers, help)
 * and the sign-in-required dialog with the action to run after sign-in.
 */
class ContentAccessHandler(private val gateway: B2bAccessGateway) {

    private val mutableAccessState = MutableStateFlow(B2bAccessState())
    val accessState: StateFlow<B2bAccessState> = mutableAccessState.asStateFlow()

    /** Where the options were opened from, for their analytics. */
    var origin: AccessOrigin? = null

    /** The telco the options continue with, when the user's line has an offer. */
    var telecomSelection: TelecomSelection? = null

    val uiState = MutableStateFlow(LoginRequiredState())

    private var pendingAction: PostLoginAction = PostLoginAction.None

    private val mutablePendingActions = MutableSharedFlow<PostLoginAction>(extraBufferCapacity = 8)

    /** Actions to run now that the user may continue. */
    val pendingActions: SharedFlow<PostLoginAction> = mutablePendingActions.asSharedFlow()

    private val mutableLoginRequests = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** Sources from which the user chose to sign in. */
    val loginRequests: SharedFlow<String> = mutableLoginRequests.asSharedFlow()

    private var session: String = ""

    /** Scope of the open options sheet, for its gateway calls. */
    private var scope: CoroutineScope? = null

    /** Id of the current access session, for analytics; a new one per opening of the options. */
    fun sessionLabel(): String {
        if (session.isEmpty()) session = UUID.randomUUID().toString()
        return session
    }

    /** Shows the access options and loads the partners. */
    fun showOptions(scope: CoroutineScope) {
        this.scope = scope
        session = ""
        mutableAccessState.update { it.copy(isVisible = true, step = AccessStep.OPTIONS, selected = null, code = "") }
        loadProviders(scope)
    }

    fun showAccessOptions(
        scope: CoroutineScope,
        assetId: String,
        contentType: String,
        telecomName: String,
        flowType: TelecomFlowType,
    ) {
        telecomSelection = telecomName.takeIf { it.isNotEmpty() }?.let { TelecomSelection(it, flowType) }
        origin = AccessOrigin("content_details", true, assetId, contentType, sessionLabel())
        showOptions(scope)
    }

    private fun loadProviders(scope: CoroutineScope) {
        mutableAccessState.update { it.copy(isLoading = true) }
        scope.launch {
            gateway.fetchProviders()
                .onSuccess { providers ->
                    mutableAccessState.update {
                        val all = providers.map(::AccessProvider)
                        it.copy(isLoading = false, allProviders = all, providers = all.filter { p -> p.provider.category == it.category })
                    }
                }
                .onFailure { mutableAccessState.update { it.copy(isLoading = false, step = AccessStep.ERROR) } }
        }
    }

    /** Lists the partners of [category]. */
    fun selectCategory(category: B2bProviderCategory) {
        mutableAccessState.update { state ->
            state.copy(
                category = category,
                providers = state.allProviders.filter { it.provider.category == category },
                selected = null,
                step = AccessStep.OPTIONS,
            )
        }
    }

    fun findProvider(providerId: String): AccessProvider? =
        accessState.value.providers.firstOrNull { it.id == providerId }

    fun selectProvider(providerId: String, isSignedIn: Boolean) {
        val provider = findProvider(providerId) ?: return
        mutableAccessState.update { it.copy(selected = provider, step = AccessStep.PROVIDER, isSignedIn = isSignedIn) }
    }

    fun viewProvider(providerId: String) {
        val provider = findProvider(providerId) ?: return
        mutableAccessState.update { it.copy(selected = provider) }
    }

    fun enterCode(code: String) {
        mutableAccessState.update { it.copy(code = code.trim(), step = AccessStep.CODE) }
    }

    fun back() {
        mutableAccessState.update {
            when (it.step) {
                AccessStep.OPTIONS -> it.copy(isVisible = false)
                else -> it.copy(step = AccessStep.OPTIONS, selected = null)
            }
        }
    }

    fun close() {
        mutableAccessState.update { B2bAccessState(category = it.category, providers = it.providers, allProviders = it.allProviders) }
        session = ""
    }

    /**
     * Moves on from the chosen partner to the voucher code; with a code entered, redeems it (a
     * redeemed code ends the flow).
     */
    fun continueFlow() {
        val current = accessState.value
        if (current.code.isEmpty()) {
            mutableAccessState.update { it.copy(step = AccessStep.CODE) }
            return
        }
        val scope = scope ?: return
        mutableAccessState.update { it.copy(isLoading = true) }
        scope.launch {
            val redeemed = gateway.redeemVoucher(current.code).getOrNull()?.status == "ok"
            mutableAccessState.update {
                it.copy(isLoading = false, step = if (redeemed) AccessStep.DONE else AccessStep.ERROR)
            }
        }
    }

    /** The user goes to the subscription plans instead. */
    fun subscribe() {
        close()
    }

    fun retryProvider() {
        mutableAccessState.update { it.copy(step = if (it.selected != null) AccessStep.PROVIDER else AccessStep.OPTIONS) }
    }

    fun showHelp() {
        mutableAccessState.update { it.copy(step = AccessStep.HELP) }
    }

    /**
     * Keeps [action] for after sign-in; a signed-out user is shown the sign-in-required dialog.
     */
    fun requestLogin(request: LoginRequest, authState: AuthState, action: PostLoginAction) {
        if (authState.isLoggedIn) {
            pendingAction = PostLoginAction.None
            return
        }
        pendingAction = action
        uiState.update { it.copy(showLoginRequiredDialog = true, loginRequiredSource = request.source) }
    }

    /** Runs the action kept before sign-in, then [onResume]. */
    suspend fun resumePending(onResume: () -> Unit) {
        val action = pendingAction
        pendingAction = PostLoginAction.None
        if (action != PostLoginAction.None) {
            mutablePendingActions.emit(action)
        }
        onResume()
    }

    fun dismissLoginRequired(source: String) {
        pendingAction = PostLoginAction.None
        uiState.update { LoginRequiredState() }
    }

    fun confirmLoginRequired(scope: CoroutineScope, source: String) {
        uiState.update { it.copy(showLoginRequiredDialog = false) }
        scope.launch { mutableLoginRequests.emit(source) }
    }

    /**
     * A content deep link (".../movie/<id>", ".../show/<id>", ...) becomes the action to run:
     * play that content.
     */
    suspend fun handleDeepLink(link: String) {
        val segments = Uri.parse(link).pathSegments.orEmpty()
        val typeIndex = segments.indexOfFirst { it in CONTENT_TYPES }
        val assetId = segments.getOrNull(typeIndex + 1)
        if (typeIndex < 0 || assetId.isNullOrEmpty()) return
        mutablePendingActions.emit(PostLoginAction.PlayContent(assetId, segments[typeIndex]))
    }

    private companion object {
        val CONTENT_TYPES = setOf("movie", "show", "episode", "program", "channel")
    }
}
