/*
 * Runs a deferred "hide the sheet, then act" step, where kind picks which helper or task receives
 * owner, scope and action. Several kinds share one helper. The others hand a task to J_2.D, and
 * for kinds 2, 11 and the default branch they also register a SheetCompletion, whose int tag
 * differs per kind.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.subscription.providers

import T.X_2
import T.b
import T.u0_2
import T.v0_2
import Se.H_2
import Se.J_2
import account.AccountSheets
import common.CommonUi
import downloads.DownloadSheets
import kotlin.jvm.internal.Lambda
import pager.PagerControls
import settings.CloseSheetTask
import settings.CollapseSheetTask
import settings.DismissSheetTask
import settings.HideSheetTask
import settings.HideSheetThenRunTask
import settings.SettingsSheets
import sheets.HideSheetJob
import sheets.SheetCompletion

@Suppress("UNCHECKED_CAST")
class LaunchAction(
    val owner: H_2,
    val scope: u0_2,
    val action: () -> Unit,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * This constructor sets kind to 19, so it always takes the else branch.
     */
    constructor(owner: H_2, scope: u0_2, action: () -> Unit) : this(owner, scope, action, 19)

    override fun invoke() {
        when (kind) {
            0, 1 -> CommonUi.hideSheetThen(owner, scope, action)

            // HideSheetJob gets only scope, and action goes to the SheetCompletion registered on
            // the returned value.
            2 -> J_2.D(
                owner,
                null,
                null,
                HideSheetJob(scope, null),
                3,
            ).invokeOnCompletion(SheetCompletion(scope, action, 0))

            3, 4, 5, 6 -> SettingsSheets.hideSheetThen(owner, scope, action)

            // These tasks receive action directly, so no completion handler is added.
            7, 8 -> J_2.D(
                owner,
                null,
                null,
                HideSheetThenRunTask(scope, action, null),
                3,
            )

            9, 10 -> AccountSheets.hideSheetThen(owner, scope, action)

            11 -> {
                // As with kind 2, the hide task carries no action, and action is attached through
                // SheetCompletion with tag 3.
                val hideTask = HideSheetTask(scope, null)
                J_2.D(
                    owner,
                    null,
                    null,
                    hideTask,
                    3,
                ).invokeOnCompletion(SheetCompletion(scope, action, 3))
            }

            12, 13 -> PagerControls.hideSheetThen(owner, scope, action)

            14 -> J_2.D(
                owner,
                null,
                null,
                CloseSheetTask(scope, action, null),
                3,
            )

            15 -> J_2.D(
                owner,
                null,
                null,
                DismissSheetTask(scope, action, null),
                3,
            )

            16 -> J_2.D(
                owner,
                null,
                null,
                CollapseSheetTask(scope, action, null),
                3,
            )

            // Every kind above 18, including the constructor default of 19, falls through to the
            // last branch.
            17, 18 -> DownloadSheets.hideSheetThen(owner, scope, action)

            else -> {
                // Only hide when the sheet state accepts the hidden value.
                if ((scope.b.d as (Any?) -> Any?).invoke(v0_2.Hidden) as Boolean) {
                    // If the hidden-value check fails, nothing runs, including action.
                    val hideJob = X_2(scope, null)
                    J_2.D(
                        owner,
                        null,
                        null,
                        hideJob,
                        3,
                    ).invokeOnCompletion(SheetCompletion(scope, action, 6))
                }
            }
        }
    }
}
