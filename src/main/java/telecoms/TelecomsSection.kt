/*
 * Shows the telco activation flow as either the offer dialog or the activation bottom sheet, with
 * a leave-confirmation dialog that can sit on top of the sheet. The sheet state and coroutine
 * scope are shared between the sheet and that dialog, so choosing Stay can show the same sheet
 * again. Closing the sheet sets the local dialog flag and calls onShowChoiceDialog. The answer
 * clears the flag and is reported before anything else happens.
 */
package telecoms

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.subscription.ui.ModalSheetContent
import app1001.common.domain.model.telecoms.TelecomsActivationState
import app1001.common.domain.model.telecoms.TelecomsActivationStep
import kotlinx.coroutines.launch
import tv.app1001.android.R

/**
 * The telco activation flow while [telecomsState] is visible: first the offer (continue chains
 * into the activation, skip leaves the flow), then the activation sheet's steps, each continuing
 * with [onChain]. The typed code goes to [onCodeChange] and is submitted ([onVerification]) once
 * complete. Closing the sheet asks first whether to leave; the answer goes to
 * [onDismissChoiceDialog], and staying brings the sheet back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TelecomsSection(
    telecomsState: TelecomsActivationState,
    onDismiss: () -> Unit,
    onDismissChoiceDialog: (Boolean) -> Unit,
    onChain: () -> Unit,
    onVerification: () -> Unit,
    onShowChoiceDialog: () -> Unit,
    onSkipTelecomsFlow: () -> Unit,
    onCodeChange: (String) -> Unit,
    onResend: () -> Unit,
    onCheckStatus: () -> Unit,
) {
    // The remember calls below run only while visible, so hiding the flow drops the dialog flag
    // and sheet state, and showing it again starts with no leave dialog.
    if (!telecomsState.isVisible) return
    var showChoiceDialog by remember { mutableStateOf(false) }
    // Needed because sheetState.show() suspends and the dialog callbacks are not coroutines.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded, showing the sheet goes straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (telecomsState.currentStep == TelecomsActivationStep.ELIGIBILITY_OFFER) {
        // Tapping outside or pressing back counts as Skip, not as continuing.
        AlertDialog(
            onDismissRequest = onSkipTelecomsFlow,
            title = { Text(stringResource(R.string.telecomsOfferTitle, telecomsState.telecomName)) },
            text = {
                Text(stringResource(R.string.telecomsOfferMessage, telecomsState.telecomName, telecomsState.phoneNumber))
            },
            confirmButton = { Button(onClick = onChain) { Text(stringResource(R.string.continueLabel)) } },
            dismissButton = { TextButton(onClick = onSkipTelecomsFlow) { Text(stringResource(R.string.skip)) } },
        )
    } else {
        // Typed codes are forwarded before verification is requested. With otpLength 6, "12345" is
        // only forwarded, while "123456" is forwarded and then verified. Each time the length
        // reaches exactly 6 again, verification runs again.
        ModalSheetContent(
            scope = scope,
            sheetState = sheetState,
            state = telecomsState,
            onConfirm = onChain,
            onCheckInternet = onCheckStatus,
            onRetry = onResend,
            onDone = onDismiss,
            onClose = {
                showChoiceDialog = true
                onShowChoiceDialog()
            },
            onCodeChange = { code ->
                onCodeChange(code)
                if (code.length == telecomsState.otpLength) onVerification()
            },
        )
    }

    // This sits outside the if/else, so the dialog draws over whatever step is showing.
    if (showChoiceDialog) {
        // Stay and a back press or outside tap both report false and re-show the sheet. Leave
        // reports true and leaves the sheet as it is.
        AlertDialog(
            onDismissRequest = {
                showChoiceDialog = false
                onDismissChoiceDialog(false)
                scope.launch { sheetState.show() }
            },
            title = { Text(stringResource(R.string.telecomsLeaveTitle)) },
            text = { Text(stringResource(R.string.telecomsLeaveMessage)) },
            confirmButton = {
                Button(onClick = {
                    showChoiceDialog = false
                    onDismissChoiceDialog(true)
                }) { Text(stringResource(R.string.leave)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    showChoiceDialog = false
                    onDismissChoiceDialog(false)
                    scope.launch { sheetState.show() }
                }) { Text(stringResource(R.string.stay)) }
            },
        )
    }
}
