// Stand-in for the store's billing service (Google Play billing is not part of this build): it
// reports no purchase and takes none, so every user stays unpaid unless the gateway says otherwise.

package app.status

import android.content.Context
import app.billing.PurchaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's connection to the store's billing service: [events] brings each purchase the store
 * reports for this user, to be verified at the gateway before it counts. Store billing is not
 * part of this build, so the store reports no purchase and the user stays unpaid until the
 * gateway says otherwise. Connections are made under [LOCK], one at a time.
 */
class StatusTracker(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    private val purchases = MutableSharedFlow<PurchaseData>(extraBufferCapacity = 8)

    @Volatile
    private var connected = true

    /** The purchases the store reports while connected. */
    val events: Flow<PurchaseData> = purchases.asSharedFlow()

    /**
     * The purchases of this user that the store holds, to restore: the store here holds none, so
     * the user stays unpaid.
     */
    suspend fun queryPurchases(): List<PurchaseData> = emptyList()

    /**
     * Starts the store's purchase of [productId]; the purchase it completes arrives on [events].
     * Store billing is not part of this build, so nothing is bought: false, the store is unavailable.
     */
    fun purchase(productId: String): Boolean = false

    /** Ends the connection; later store reports are dropped. */
    fun stop() {
        connected = false
    }

    companion object {
        /** Guards making a connection. */
        @JvmField
        val LOCK: Any = Any()
    }
}
