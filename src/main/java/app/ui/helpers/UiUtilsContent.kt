/*
 * Stateless bodies for two dialogs and a match row, plus a LazyListScope helper. The only state
 * written here is the code field's text, which the caller owns and which is updated on each
 * keystroke. Every tap goes straight to a callback.
 */
package app.ui.helpers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.mika.assets.MatchItem
import theme.AppTheme
import tv.app1001.android.R

// The bodies UiUtils' composables lay out (called from its companion).

/** Body of the switch-account dialog: the texts, then the confirm and (when given) cancel buttons. */
@Composable
fun SwitchAccountDialogContent(
    title: Int,
    description: Int,
    confirmText: Int,
    cancelText: Int?,
    onSwitchAccount: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The order of the modifiers matters: the first padding insets the rounded background from the
    // screen edges, and the padding after the background spaces the content inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .background(AppTheme.colors.sheetBackground, RoundedCornerShape(16.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(title), style = MaterialTheme.typography.titleLarge, color = AppTheme.colors.title)
        Text(text = stringResource(description), style = MaterialTheme.typography.bodyMedium, color = AppTheme.colors.bodyText)
        // The title, description and button labels are string resource ids, resolved to text here.
        Button(onClick = onSwitchAccount, modifier = Modifier.fillMaxWidth().testTag("switch_account_confirm")) {
            Text(text = stringResource(confirmText))
        }
        // When cancelText is null, the dialog shows only the confirm button, and nothing in this
        // body calls onDismiss.
        if (cancelText != null) {
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth().testTag("switch_account_cancel")) {
                Text(text = stringResource(cancelText))
            }
        }
    }
}

/** A football match: the two teams, the competition and kick-off, with [label] (e.g. "Live") when given. */
@Composable
fun MatchRowContent(match: MatchItem, label: String?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The text column takes weight 1, so it fills the width left beside the label. Long team
        // names wrap instead of pushing the label off the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The teams line reads home - away, for example "A - B". startTime is shown as given,
            // with no formatting here.
            Text(text = "${match.homeTeam} - ${match.awayTeam}", style = MaterialTheme.typography.titleMedium, color = AppTheme.colors.title)
            Text(text = match.competition, style = MaterialTheme.typography.bodySmall, color = AppTheme.colors.textSecondary)
            Text(text = match.startTime, style = MaterialTheme.typography.bodySmall, color = AppTheme.colors.textSecondary)
        }
        if (label != null) {
            Text(text = label, style = MaterialTheme.typography.labelMedium, color = AppTheme.colors.accent)
        }
    }
}

/**
 * Body of the home screen's input dialog: a field for the code ([state]), then confirm, which
 * hands the code to [onConfirm] (a spinner while [loading]), and cancel ([onCancel]). [onClose]
 * is the dialog's dismissal, which its host handles.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun HomeScreenFrameContent(
    state: MutableState<String>,
    onConfirm: (Any?) -> Unit,
    loading: Boolean,
    onCancel: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.sheetBackground, RoundedCornerShape(16.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each edit is written straight into the caller's state, so the confirm button below
        // re-evaluates its enabled flag on every keystroke.
        OutlinedTextField(
            value = state.value,
            onValueChange = { state.value = it },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("home_dialog_input"),
        )
        // Confirm is enabled only when nothing is loading and the code is not blank. "   " keeps
        // it disabled, while " 12 " is sent as typed, spaces included.
        Button(
            onClick = { onConfirm(state.value) },
            enabled = !loading && state.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth().testTag("home_dialog_confirm"),
        ) {
            // While loading, the spinner replaces the label inside the disabled button, so the
            // button stays in place.
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text(text = stringResource(R.string.submitCode))
            }
        }
        TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth().testTag("home_dialog_cancel")) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}

/** The items of a view state's list: the state draws itself and reports its events to [callbacks]. */
fun LazyListScope.viewStateItems(viewState: i5.e_2, callbacks: cg.n_2) {
    // viewState is drawn inside a single lazy item with no key, given callbacks and the current
    // composer.
    item { viewState.a(callbacks, currentComposer, 0) }
}
