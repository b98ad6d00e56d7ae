package app.subscription.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.isp.ContentProviderType
import tv.app1001.android.R

/**
 * Activation of a partner provider's account (OSN unless [provider] says otherwise). Shown while
 * [onShow] holds. "Activate" starts the provider's activation ([onSubmit]); a code the user
 * already has goes to [onReopen]. While [isActionLoading] the buttons are disabled and a progress
 * indicator replaces the activate label.
 */
@Composable
fun ActivationCodeInput(
    onShow: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    onReopen: (String) -> Unit,
    isActionLoading: Boolean,
    provider: ContentProviderType = ContentProviderType.OSN,
) {
    if (!onShow) return
    var code by rememberSaveable { mutableStateOf("") }
    val providerName = provider.displayName()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.activateProvider, providerName)) },
        text = {
            Column {
                Text(stringResource(R.string.activateProviderMessage, providerName))
                Spacer(Modifier.height(12.dp))
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it.trim() },
                    label = { Text(stringResource(R.string.activationCode)) },
                    singleLine = true,
                    enabled = !isActionLoading,
                )
            }
        },
        confirmButton = {
            // With a code typed in, the code is submitted; otherwise the provider's activation
            // starts.
            Button(
                onClick = { if (code.isNotEmpty()) onReopen(code) else onSubmit() },
                enabled = !isActionLoading,
            ) {
                if (isActionLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text(stringResource(if (code.isNotEmpty()) R.string.submitCode else R.string.activate))
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isActionLoading) {
                Text(stringResource(R.string.cancel))
            }
        },
    )
}

/** Name of the provider as shown to the user. */
private fun ContentProviderType.displayName(): String = when (this) {
    ContentProviderType.TOD -> "TOD"
    ContentProviderType.OSN -> "OSN+"
    ContentProviderType.YANGO -> "Yango Play"
    ContentProviderType.None -> ""
}
