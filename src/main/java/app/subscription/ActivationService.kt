/*
 * Holds the activation flow's button inside an object, so callers reach it as
 * ActivationService.ActivationButton. It keeps no state and only forwards the tap.
 */
package app.subscription

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import tv.app1001.android.R

/** Composables of the subscription activation flow. */
object ActivationService {
    /** The full-width "Activate" button; [onClick] starts the activation, [enabled] gates it. */
    @Composable
    fun ActivationButton(modifier: Modifier, onClick: () -> Unit, enabled: Boolean) {
        // The caller's modifier comes first, so the full width, 56 dp height and test tag are
        // applied after it. When enabled is false, taps are ignored and Material's default
        // disabled colors are used.
        Button(
            onClick = onClick,
            modifier = modifier.fillMaxWidth().height(56.dp).testTag("activation_button"),
            enabled = enabled,
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.accent,
                contentColor = AppTheme.colors.onAccent,
            ),
        ) {
            Text(text = stringResource(R.string.activate))
        }
    }
}
