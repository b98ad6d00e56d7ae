package permission

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/**
 * Asks for the phone-state permission that identifies the user's operator (ISP) for the
 * subscription check, while [show] holds. The answer is read back by the check itself, so the
 * screen only closes after the request or when the user declines.
 */
@Composable
fun DsiPermissionScreen(show: Boolean) {
    var answered by rememberSaveable { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        answered = true
    }
    if (!show || answered) return
    AlertDialog(
        onDismissRequest = { answered = true },
        title = { Text(stringResource(R.string.dsiPermissionTitle)) },
        text = { Text(stringResource(R.string.dsiPermissionMessage)) },
        confirmButton = {
            Button(onClick = { launcher.launch(Manifest.permission.READ_PHONE_STATE) }) {
                Text(stringResource(R.string.allow))
            }
        },
        dismissButton = { TextButton(onClick = { answered = true }) { Text(stringResource(R.string.notNow)) } },
    )
}
