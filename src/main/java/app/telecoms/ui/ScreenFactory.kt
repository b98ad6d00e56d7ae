/*
 * Builds the three steps of the telco activation sheet from a TelecomsActivationState: confirming
 * the offer, typing the SMS code, and success. Each step hands a title, a message and its own
 * actions to the private StepColumn. StepColumn lays out the title beside a close button, then the
 * message, then the actions, so every step shares the same spacing and close path. The steps only
 * read the state and report taps and input through their callbacks. Which step is shown, and every
 * change to the state, is left to the caller.
 */
package app.telecoms.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app1001.common.domain.model.telecoms.TelecomsActivationState
import theme.LocalAppColors
import tv.app1001.android.R

/** The steps of the telco activation sheet. */
object ScreenFactory {

    /** The offer confirmed: the code goes by SMS to the user's line once they continue ([onConfirm]). */
    @Composable
    fun ProgramSmartphoneStep(state: TelecomsActivationState, onConfirm: () -> Unit, onClose: () -> Unit) {
        StepColumn(
            title = stringResource(R.string.telecomsSmsTitle, state.telecomName),
            message = stringResource(R.string.telecomsSmsMessage, state.phoneNumber),
            onClose = onClose,
        ) {
            // The test tag lets UI tests find and tap this button; the SMS is sent only when the
            // caller acts on onConfirm.
            Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth().testTag("telecoms_send_code")) {
                Text(stringResource(R.string.continueLabel))
            }
        }
    }

    /**
     * The code sent by SMS: the user types it ([onCodeChange]; the flow checks it once complete).
     * It can be sent again ([onRetry]) once the timer ran out; [onCheckInternet] checks the
     * connection when no SMS arrives.
     */
    @Composable
    fun SendingSmsStep(
        state: TelecomsActivationState,
        onCodeChange: (String) -> Unit,
        onCheckInternet: () -> Unit,
        onRetry: () -> Unit,
        onClose: () -> Unit,
    ) {
        StepColumn(
            title = stringResource(R.string.telecomsCodeTitle),
            message = stringResource(R.string.telecomsCodeMessage, state.otpLength, state.phoneNumber),
            onClose = onClose,
        ) {
            // The field shows state.otpCode rather than text of its own, so typed input appears
            // only once the caller writes it back from onCodeChange. Input is cut down to digits
            // and then to otpLength. For example, pasting "12-34 56" with otpLength 4 sends
            // "1234".
            OutlinedTextField(
                value = state.otpCode,
                onValueChange = { code -> onCodeChange(code.filter(Char::isDigit).take(state.otpLength)) },
                label = { Text(stringResource(R.string.activationCode)) },
                isError = state.isOtpError,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                modifier = Modifier.fillMaxWidth().testTag("telecoms_otp"),
            )
            // This message and the field's isError read the same flag, so the red outline and the
            // text always appear and disappear together.
            if (state.isOtpError) {
                Text(stringResource(R.string.telecomsWrongCode), color = LocalAppColors.current.accent, fontSize = 14.sp)
            }
            // SpaceBetween puts the check-internet button at the start of the row and the resend
            // button at the end.
            Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = onCheckInternet) { Text(stringResource(R.string.telecomsCheckInternet)) }
                // Resend is enabled only when timerValue is exactly 0. While the value is
                // positive, the label counts down instead. For example, a timerValue of 15 shows
                // the resend-in text with 15.
                TextButton(onClick = onRetry, enabled = state.timerValue == 0) {
                    Text(
                        if (state.timerValue > 0) stringResource(R.string.telecomsResendIn, state.timerValue)
                        else stringResource(R.string.telecomsResend),
                    )
                }
            }
        }
    }

    /** The offer is active. */
    @Composable
    fun SuccessStep(state: TelecomsActivationState, onDone: () -> Unit, onClose: () -> Unit) {
        StepColumn(
            title = stringResource(R.string.telecomsSuccessTitle),
            message = stringResource(R.string.telecomsSuccessMessage, state.telecomName),
            onClose = onClose,
        ) {
            // The test tag lets UI tests finish the flow through onDone.
            Button(onClick = onDone, modifier = Modifier.fillMaxWidth().testTag("telecoms_done")) {
                Text(stringResource(R.string.done))
            }
        }
    }

    /**
     * This is the shared frame of every step; the step's actions are drawn last, below the
     * message.
     */
    @Composable
    private fun StepColumn(title: String, message: String, onClose: () -> Unit, actions: @Composable () -> Unit) {
        val colors = LocalAppColors.current
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width the close button leaves, so the button
                // stays at the right end even when a long title wraps.
                Text(title, color = colors.title, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
            }
            Text(message, color = colors.bodyText, fontSize = 14.sp)
            // The actions sit in the same Column, so they get the same 16 dp gap as the title and
            // the message.
            actions()
        }
    }
}
