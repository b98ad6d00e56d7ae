/*
 * Shows the ISP activation dialog from the main view model's ispSubscriptionState. Each time
 * isLoggedIn becomes true, an effect sends RefreshIspStatus. The dialog draws only when the state
 * flags the first popup or its reminder. The typed code is held in saveable local state and sent
 * with ActivateIsp. An exit sends IspExitClicked, then DismissIspDialog. Remind-later runs
 * RemindLaterAction in a remembered coroutine scope.
 */
package isp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.activation.events.MainEvent
import app.activation.events.MainViewModel
import app.activation.events.RemindLaterAction
import kotlinx.coroutines.launch
import tv.app1001.android.R

/**
 * The ISP offer: the signed-in user's line is at an ISP whose package they may claim with the
 * ISP's activation code (the first popup, or its reminder). The ISP is asked once the user is
 * signed in; remind-later hides the popup until the next time it is asked.
 */
@Composable
fun IspOfferDialog(viewModel: MainViewModel, isLoggedIn: Boolean) {
    // collectAsStateWithLifecycle pauses collection while the screen is not started and picks up
    // the latest state again when it returns.
    val state by viewModel.ispSubscriptionState.collectAsStateWithLifecycle()
    // The effect restarts whenever isLoggedIn changes, and a change to false sends nothing.
    LaunchedEffect(isLoggedIn) {
        if (isLoggedIn) viewModel.onEvent(MainEvent.RefreshIspStatus)
    }
    // With neither flag set, nothing is drawn, and the remembered scope and code below leave the
    // composition.
    if (!state.isFirst && !state.isSecond) return
    val scope = rememberCoroutineScope()
    var code by rememberSaveable { mutableStateOf("") }
    // Used only for the back or outside-tap dismissal. The exit is reported before the dismissal.
    val onExit = {
        viewModel.onEvent(MainEvent.IspExitClicked)
        viewModel.onEvent(MainEvent.DismissIspDialog)
    }
    AlertDialog(
        onDismissRequest = onExit,
        modifier = Modifier.testTag("isp_offer"),
        title = { Text(stringResource(R.string.ispOfferTitle, state.ispName)) },
        text = {
            Column {
                Text(stringResource(R.string.ispOfferMessage, state.ispName))
                // Each edit is trimmed before it is stored, so leading or trailing spaces never
                // reach ActivateIsp. isError follows the view model's activation error flag.
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it.trim() },
                    label = { Text(stringResource(R.string.activationCode)) },
                    isError = state.isActivationError,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().testTag("isp_activation_code"),
                )
                // The activation error text also shows under the field whenever that flag is set.
                if (state.isActivationError) Text(stringResource(R.string.activationError))
            }
        },
        confirmButton = {
            Button(onClick = { viewModel.onEvent(MainEvent.ActivateIsp(code)) }, enabled = code.isNotEmpty()) {
                // The button around this label stays disabled until the code is non-empty.
                Text(stringResource(R.string.activate))
            }
        },
        dismissButton = {
            TextButton(onClick = { scope.launch { RemindLaterAction(viewModel)() } }) { Text(stringResource(R.string.remindLater)) }
        },
    )
}
