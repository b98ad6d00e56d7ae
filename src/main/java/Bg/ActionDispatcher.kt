package Bg

import P4.SubscriptionActions
import android.content.Context
import androidx.lifecycle.ViewModel
import app.lottie.MultiDelegate
import usecase.AccountUseCase

/** A view model of the DI graph (index 22) over the session and the subscription actions. */
class ActionDispatcher(
    val accountUseCase: AccountUseCase,
    val statusActions: SubscriptionActions,
    val subscriptionActions: SubscriptionActions,
    val pairActions: SubscriptionActions,
    val context: Context,
    val configurationHolder: MultiDelegate,
) : ViewModel() {
    companion object
}
