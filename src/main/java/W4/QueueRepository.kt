package W4

import P4.SubscriptionProvider
import android.content.Context
import androidx.lifecycle.ViewModel

/** A view model of the DI graph (index 13) over an account use case. */
class QueueRepository(
    val subscriptionProvider: SubscriptionProvider,
    val context: Context,
) : ViewModel()
