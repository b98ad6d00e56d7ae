/*
 * Handles one argument in one of two ways, picked by kind: routing a selected menu item, or
 * recording a text field edit. The three constructor values take different meanings in each kind,
 * and every call that completes returns Unit.
 */
package app.more

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import menu.Destination
import menu.ContentItem
import app1001.common.domain.model.AuthState
import input.annotated

class NavigationHandler(
    val navigate: (Any?) -> Any?,
    val loginState: MutableState<Any?>,
    val authState: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val item = o as ContentItem
                // Logout only sets loginState to true and never calls navigate.
                if (item.destination == Destination.LOGOUT) {
                    loginState.value = true
                } else {
                    val loggedIn = (authState.value as AuthState).isLoggedIn()
                    // Signed-out users are sent to sign-in for items that require it.
                    if (!loggedIn && item.needRequiredLoggedIn) {
                        navigate.invoke(item.copy(parameterKey = "sign-in_destination"))
                    } else {
                        navigate.invoke(item)
                    }
                }
            }
            else -> {
                // In this kind loginState stores the whole TextFieldValue and authState stores its
                // plain text.
                val value = o as TextFieldValue
                loginState.value = value
                // The comparison happens before authState is overwritten. Example: previous text
                // "ab" and new text "ab" with a moved cursor updates both states but skips
                // navigate, while new text "abc" calls navigate with "abc".
                val unchanged = authState.value == value.annotated.text
                val annotated = value.annotated
                authState.value = annotated.text
                if (!unchanged) {
                    navigate.invoke(annotated.text)
                }
            }
        }
        return Unit
    }
}
