package managers

import app1001.common.domain.model.isp.ContentProviderType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/** The partner provider dialogs (OSN, YANGO, TOD): which one shows, and the partner URL it leads to. */
data class ContentProviderState(
    val showContentProviderDialog: Map<ContentProviderType, Boolean> = emptyMap(),
    val externalUrl: String = "",
    val isActivationError: Boolean = false,
    val isActivationButtonLoading: Boolean = false,
)

class ContentProviderManager {

    private val mutableState = MutableStateFlow(ContentProviderState())
    val state = mutableState.asStateFlow()

    private val eventChannel = Channel<String>(Channel.BUFFERED)

    /** URLs to open outside the app. */
    val events: Flow<String> = eventChannel.receiveAsFlow()

    /**
     * Content of a partner first shows the partner's dialog; content with no partner opens its
     * URL directly.
     */
    fun open(type: ContentProviderType, url: String) {
        if (type == ContentProviderType.None) {
            if (url.isNotEmpty()) eventChannel.trySend(url)
            return
        }
        mutableState.update {
            it.copy(showContentProviderDialog = mapOf(type to true), externalUrl = url, isActivationError = false)
        }
    }

    /** The user goes on to the partner: its URL is opened and the dialog closes. */
    fun confirm() {
        val url = state.value.externalUrl
        if (url.isNotEmpty()) eventChannel.trySend(url)
        dismiss()
    }

    fun dismiss() {
        mutableState.update { ContentProviderState() }
    }
}
