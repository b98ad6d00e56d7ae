package D4

import N4.FileStore
import ae.LogConfig
import app.auth.session.AuthTokenProvider
import connectivity.NetworkMonitor
import context.ContextProvider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the player needs to set up a protected stream on this device: the network, the io
 * dispatcher, the app's file folder, the context, the device's values ([deviceConfig]: device
 * info, auth adapter, supplier), the app's values ([appConfig]: context, app info, device info)
 * and the session's auth token.
 */
class ActivationRepository(
    val networkMonitor: NetworkMonitor,
    val ioDispatcher: CoroutineDispatcher,
    val fileStore: FileStore,
    val contextProvider: ContextProvider,
    val deviceConfig: LogConfig,
    val appConfig: LogConfig,
    val tokenProvider: AuthTokenProvider,
)
