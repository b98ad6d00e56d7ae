/*
 * Wraps two flows in Material 3 modal bottom sheets: a grace-period sheet with renew,
 * change-package and support actions, and a telecoms activation sheet that shows one step screen
 * at a time, chosen by the state's current step. Each close path in both sheets launches
 * sheetState.hide() on the caller's scope and runs callbacks only from invokeOnCompletion. So
 * onClose fires after the hide job ends, whether it finished or was cancelled. The caller owns
 * scope and sheetState and must keep them alive while the sheet is shown.
 */
package app.subscription.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.subscription.grace.GracePeriodSheetContent
import app.telecoms.ui.ScreenFactory
import app.ui.theme.AppTheme
import app1001.common.domain.model.isp.GracePeriodStatus
import app1001.common.domain.model.telecoms.TelecomsActivationState
import app1001.common.domain.model.telecoms.TelecomsActivationStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each action button hides the sheet, then calls onClose and only after that its own callback.
 * This lets the caller clear its show-sheet flag before navigating or starting the renewal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GracePeriodModalSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    status: GracePeriodStatus,
    title: String,
    message: String,
    onClose: () -> Unit,
    onRenew: () -> Unit,
    onChangePackage: () -> Unit,
    onSupport: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = { scope.launch { sheetState.hide() }.invokeOnCompletion { onClose() } },
        sheetState = sheetState,
        shape = RoundedCornerShape(24.dp),
        containerColor = AppTheme.colors.sheetBackground,
    ) {
        val remainingDaysLeft = status.remainingDaysLeft
        GracePeriodSheetContent(
            status,
            { scope.launch { sheetState.hide() }.invokeOnCompletion { onClose() } },
            { scope.launch { sheetState.hide() }.invokeOnCompletion { onClose(); onRenew() } },
            { scope.launch { sheetState.hide() }.invokeOnCompletion { onClose(); onChangePackage() } },
            { scope.launch { sheetState.hide() }.invokeOnCompletion { onClose(); onSupport() } },
            title,
            message,
            remainingDaysLeft,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    state: TelecomsActivationState,
    onConfirm: () -> Unit,
    onCheckInternet: () -> Unit,
    onRetry: () -> Unit,
    onDone: () -> Unit,
    onClose: () -> Unit,
    onCodeChange: (String) -> Unit,
) {
    // The sheet can only be closed from within its steps.
    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = sheetState,
        shape = RoundedCornerShape(24.dp),
        containerColor = AppTheme.colors.sheetBackground,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
    ) {
        // The current step picks which screen fills the sheet, and any step not listed here leaves
        // the sheet open with no content. Only the close lambdas hide the sheet before calling
        // back. onConfirm, onRetry, onDone and onCodeChange are passed through unchanged and leave
        // the sheet as it is.
        when (state.currentStep) {
            TelecomsActivationStep.ProgramSmartphone -> {
                ScreenFactory.ProgramSmartphoneStep(
                    state,
                    onConfirm,
                    { scope.launch { sheetState.hide() }.invokeOnCompletion { onClose() } },
                )
            }

            TelecomsActivationStep.SendingSms -> {
                ScreenFactory.SendingSmsStep(
                    state,
                    onCodeChange,
                    onCheckInternet,
                    onRetry,
                    { scope.launch { sheetState.hide() }.invokeOnCompletion { onClose() } },
                )
            }

            TelecomsActivationStep.Success -> {
                ScreenFactory.SuccessStep(
                    state,
                    onDone,
                    { scope.launch { sheetState.hide() }.invokeOnCompletion { onClose() } },
                )
            }

            else -> {}
        }
    }
}
