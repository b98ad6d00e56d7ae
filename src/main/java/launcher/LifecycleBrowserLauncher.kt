/*
 * Shows the captcha dialog only while showLauncher holds. A lifecycle observer, registered only
 * while the dialog is shown, ends the launcher if the host is destroyed meanwhile.
 */
package launcher

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import tv.app1001.android.R

/**
 * The human check (captcha) step, shown while [showLauncher] holds. The user confirms it is done
 * ([onCaptchaSolved]) or cancels ([onCaptchaDismiss]); dismissing the dialog, or the screen
 * being destroyed while it shows, ends the launcher ([onLifecycleLauncherDismiss]).
 */
@Composable
fun LifecycleBrowserLauncher(
    showLauncher: Boolean,
    onCaptchaSolved: () -> Unit,
    onCaptchaDismiss: () -> Unit,
    onLifecycleLauncherDismiss: () -> Unit,
) {
    // Returning here also skips the effect below, so no observer is registered while the dialog is
    // hidden.
    if (!showLauncher) return
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer reads the latest callback through this state, so a new lambda from the caller
    // needs no re-registration.
    val onEnd = rememberUpdatedState(onLifecycleLauncherDismiss)
    // Keyed on the owner: a new owner removes the old observer and adds a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) onEnd.value()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the dialog leaves the composition keeps a later destroy from
        // calling the callback.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // A back press or outside tap ends the launcher, while the Cancel button calls
    // onCaptchaDismiss instead.
    AlertDialog(
        onDismissRequest = onLifecycleLauncherDismiss,
        title = { Text(stringResource(R.string.captchaTitle)) },
        text = { Text(stringResource(R.string.captchaMessage)) },
        confirmButton = { Button(onClick = onCaptchaSolved) { Text(stringResource(R.string.continueLabel)) } },
        dismissButton = { TextButton(onClick = onCaptchaDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
