/*
 * Takes the auth flow's current AuthState and hands it, with viewModelScope, to the auth session
 * handler.
 */
package app.activation.events

import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.AuthState
import Ve.a

suspend fun MainViewModel.observeAuthState() {
    val scope = viewModelScope
    val currentAuthState = (this.authStateFlow.a as Ve.u0_2<*>).value as AuthState

    this.authSessionHandler.handleAuthState(scope, currentAuthState)
}
