/*
 * Two family mode dialogs driven by viewModel.safeMode. Each returns early while its own flag is
 * false, so both can stay in the composition at all times. User actions go to viewModel.onEvent,
 * and the view model decides whether a PIN is right and when to close. The PIN dialog keeps a
 * local submitted flag, which lets it tell a close after a submit apart from a cancel.
 */
package app.main.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.activation.events.ActivationStateHandler
import app.activation.events.FamilyModePopupState
import app.activation.events.MainEvent
import app.activation.events.MainViewModel
import app.activation.events.OnFamilyModeToggle
import tv.app1001.android.R

/** Digits of a family mode PIN. */
private const val PIN_LENGTH = 4

/**
 * The family mode PIN, asked while [managers.SafeModeState.showPinDialog]: the PIN switches family
 * mode (the first one entered becomes the PIN). Once the dialog closes after a PIN,
 * [ActivationStateHandler] 0 reloads for family mode; cancelling runs [ActivationStateHandler] 1.
 */
@Composable
fun FamilyModePinDialog(viewModel: MainViewModel) {
    // Collection follows the lifecycle, so no updates arrive while the screen is below STARTED.
    val state by viewModel.safeMode.collectAsStateWithLifecycle()
    // Declared before the early return at 738, so the flag keeps its value while the dialog is
    // hidden.
    var submitted by remember { mutableStateOf(false) }
    // Keyed on showPinDialog, so the effect reruns each time the flag flips. For example, OK sets
    // submitted, the view model accepts the PIN and clears showPinDialog, and the effect then
    // resets submitted and runs handler 0. A wrong PIN leaves the dialog open with submitted still
    // true.
    LaunchedEffect(state.showPinDialog) {
        if (!state.showPinDialog && submitted) {
            submitted = false
            ActivationStateHandler(0, viewModel)()
        }
    }
    // Once this return is taken, pin's saved state leaves the composition, so a reopened dialog
    // starts with an empty field.
    if (!state.showPinDialog) return
    var pin by rememberSaveable { mutableStateOf("") }
    // Clearing submitted first keeps the effect from also running handler 0 when the dialog closes
    // after a cancel.
    val onCancel = {
        submitted = false
        viewModel.onEvent(MainEvent.DismissFamilyMode)
        ActivationStateHandler(1, viewModel)()
    }
    // A tap outside or the back key counts as a cancel.
    AlertDialog(
        onDismissRequest = onCancel,
        modifier = Modifier.testTag("family_mode_pin_dialog"),
        title = { Text(stringResource(R.string.familyModeFeatureName)) },
        text = {
            Column {
                Text(stringResource(R.string.familyModePinMessage))
                // Non-digits are dropped and the value is cut to PIN_LENGTH, so pasting "12a345"
                // leaves "1234".
                OutlinedTextField(
                    value = pin,
                    onValueChange = { value -> pin = value.filter(Char::isDigit).take(PIN_LENGTH) },
                    label = { Text(stringResource(R.string.familyModePin)) },
                    isError = state.isPinError,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    modifier = Modifier.fillMaxWidth().testTag("family_mode_pin"),
                )
                // Shown while the view model keeps isPinError set.
                if (state.isPinError) Text(stringResource(R.string.familyModeWrongPin))
                // Only sends the event; the dialog stays open.
                TextButton(onClick = { viewModel.onEvent(MainEvent.ResetFamilyPin) }) {
                    Text(stringResource(R.string.familyModeResetPin))
                }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    submitted = true
                    viewModel.onEvent(MainEvent.SubmitFamilyPin(pin))
                },
                enabled = pin.length == PIN_LENGTH,
            ) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * The family mode awareness popup (shown once, see app.effects.SafeModeSwitchEffect): turn family
 * mode on now, or later.
 */
@Composable
fun FamilyModeAwarenessDialog(viewModel: MainViewModel) {
    val state by viewModel.safeMode.collectAsStateWithLifecycle()
    if (!state.showPopup) return
    // Dismissing sends FamilyModePopupState(false) and Later sends true, so the view model can
    // tell the two apart.
    AlertDialog(
        onDismissRequest = { viewModel.onEvent(FamilyModePopupState(false)) },
        modifier = Modifier.testTag("family_mode_awareness"),
        title = { Text(stringResource(R.string.familyModeFeatureName)) },
        text = { Text(stringResource(R.string.familyModeAwarenessMessage)) },
        confirmButton = {
            Button(onClick = { viewModel.onEvent(OnFamilyModeToggle(markAwarenessSeen = true)) }) {
                // Activating also sends markAwarenessSeen = true.
                Text(stringResource(R.string.familyModeActivateNow))
            }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.onEvent(FamilyModePopupState(true)) }) { Text(stringResource(R.string.later)) }
        },
    )
}
