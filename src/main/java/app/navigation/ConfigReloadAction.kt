/*
 * Wraps a bound function reference so that one class can run either reloadConfiguration on a
 * MainViewModel receiver or navigateUp on an AppNavigator receiver. caseId 0 and 1 take the
 * view-model path and every other value takes the navigator path, so the receiver type must match
 * the caseId.
 */
package app.navigation

import app.activation.events.MainViewModel
import kotlin.jvm.internal.AdaptedFunctionReference
import router.AppNavigator

/**
 * Function reference that reloads the configuration or navigates back, chosen by [caseId].
 */
class ConfigReloadAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        when (caseId) {
            0 -> (receiver as MainViewModel).reloadConfiguration()
            1 -> (receiver as MainViewModel).reloadConfiguration()
            2 -> (receiver as AppNavigator).navigateUp()
            3 -> (receiver as AppNavigator).navigateUp()
            4 -> (receiver as AppNavigator).navigateUp()
            else -> (receiver as AppNavigator).navigateUp()
        }
    }
}
