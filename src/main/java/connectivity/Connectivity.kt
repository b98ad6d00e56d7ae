/*
 * Reports online status in three ways, each read from the capabilities of the active network:
 * status() checks once, changes is a cold flow in which every collector registers its own
 * default-network callback and unregisters it on close, and networkType is a hot StateFlow seeded
 * at construction and then kept current by a callback registered in init, which stays registered
 * for the life of the object. VpnDetector does the same one-off check, but for the VPN transport.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import app.network.NetworkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import network.NetworkAvailable
import network.NetworkStatus
import network.NetworkUnavailable

/** Whether the device is online, now and as it changes. */
class NetworkMonitor(val context: Context) {

    /**
     * Checks once, when called, and queries the context passed in rather than the one given to the
     * constructor.
     */
    fun status(context: Context): NetworkStatus =
        if (isOnline(context)) NetworkAvailable else NetworkUnavailable

    /** True each time the device gets a connection back, false when it loses it. */
    val changes: Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Sends true without checking the internet capability; distinctUntilChanged below
                // drops the repeat when the device was already online.
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Checks again rather than sending false, so a switch to another network that
                // still has internet emits true, which is then dropped after the earlier true.
                trySend(isOnline(context))
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        // Keeps the flow open until the collector cancels, then removes this collector's callback.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /**
     * Must be set before init runs, since initialisers and init run in declaration order and the
     * callback may write here as soon as it is registered.
     */
    private val mutableNetworkType = MutableStateFlow(currentNetworkType())

    /** The kind of connection now; follows the default network for the life of the app. */
    val networkType: StateFlow<NetworkType> = mutableNetworkType.asStateFlow()

    init {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        manager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                mutableNetworkType.value = typeOf(capabilities)
            }

            override fun onLost(network: Network) {
                // Reads the active network again; this gives NONE when no network is left.
                mutableNetworkType.value = currentNetworkType()
            }
        })
    }

    private fun currentNetworkType(): NetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return NetworkType.NONE
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NONE
        return typeOf(capabilities)
    }

    /**
     * The first match wins: a network with both Wi-Fi and cellular transports counts as WIFI.
     */
    private fun typeOf(capabilities: NetworkCapabilities): NetworkType = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
        else -> NetworkType.OTHER
    }

    /**
     * Online means the active network has the internet capability; with no manager or no active
     * network the answer is false.
     */
    private fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

/** Tells whether the device's traffic goes through a VPN. */
class VpnDetector(val context: Context) {
    companion object {
        /**
         * False when the service or an active network is missing.
         */
        fun isVpnActive(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }
    }
}
