package network

import android.content.Context
import android.net.NetworkCapabilities

/** Whether the device is online, as the details screens ask before loading. */
class ConnectivityManager(private val context: Context) {

    fun isOnline(): Boolean {
        val manager = context.getSystemService(android.net.ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
