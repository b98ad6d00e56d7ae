package component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import tv.app1001.android.R

/** Asks to confirm signing out while [show] holds. */
@Composable
fun LogoutDialog(show: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    if (!show) return
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("logout_dialog"),
        title = { Text(stringResource(R.string.signOut)) },
        confirmButton = {
            TextButton(onClick = onConfirm, modifier = Modifier.testTag("logout_dialog_confirm")) {
                Text(stringResource(R.string.signOut))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}

/**
 * The painter of a drawable given by its numeric id as text (as menu items carry it); null when
 * the text is no id or names no drawable.
 */
@Composable
fun iconPainter(iconId: String): Painter? {
    val id = iconId.toIntOrNull() ?: return null
    val resources = LocalContext.current.resources
    val isDrawable = runCatching { resources.getResourceTypeName(id) == "drawable" }.getOrDefault(false)
    return if (isDrawable) painterResource(id) else null
}
