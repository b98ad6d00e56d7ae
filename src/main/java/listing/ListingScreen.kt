package listing

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import tv.app1001.android.R

/**
 * TOD content needs an account registered for TOD: shown while [showTODRegister] holds, it asks
 * the user to sign out and sign in with such an account ([onLogOut]). It cannot be dismissed
 * otherwise; the restriction is cleared with the sign-out.
 */
@Composable
fun ListingScreen(showTODRegister: Boolean, onLogOut: () -> Unit) {
    if (!showTODRegister) return
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        title = { Text(stringResource(R.string.todRegisterTitle)) },
        text = { Text(stringResource(R.string.todRegisterMessage)) },
        confirmButton = { Button(onClick = onLogOut) { Text(stringResource(R.string.signOut)) } },
    )
}
