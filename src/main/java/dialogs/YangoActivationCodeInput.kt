package dialogs

import androidx.compose.runtime.Composable
import app.subscription.ui.ActivationCodeInput
import app1001.common.domain.model.isp.ContentProviderType

/** Activation of the user's Yango account; the same dialog as for the other providers. */
@Composable
fun YangoActivationCodeInput(
    onShow: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    onReopen: (String) -> Unit,
    isActionLoading: Boolean,
) {
    ActivationCodeInput(onShow, onSubmit, onDismiss, onReopen, isActionLoading, ContentProviderType.YANGO)
}
