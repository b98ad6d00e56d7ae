/*
 * Builds the film details screen's content, a simple screen's top bar, and a simple screen's body,
 * all drawn from state passed in by the caller. ScaffoldContent picks one of three bodies from
 * MovieDetailsState: a spinner, the error message, or the play button with labels and a clipped
 * description. Its full-description dialog depends only on the caller-owned dialogVisible flag.
 * The "more" button sets that flag to true, and both the dismiss request and the OK button set it
 * back to false. Both back buttons pass null to their callbacks.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.moviedetails.MovieDetailsState
import app.ui.helpers.UiUtils
import app.player2.PlayerActionDispatcher
import callbacks.ActionCallback
import navigation.BackAction
import screen.ScreenViewState
import theme.AppTheme
import tv.app1001.android.R

/**
 * The film details content: back, title, a play button ([onPlay]) and the description, which
 * opens in full in a dialog while [dialogVisible]. A failed load shows its message.
 */
@Composable
fun ScaffoldContent(
    viewState: MovieDetailsState,
    onPlay: () -> Unit,
    onBack: ActionCallback,
    dialogVisible: MutableState<Boolean>,
) {
    // Children are stacked with 12dp between them, so the header row, the body and the optional
    // labels line are evenly spaced.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back callback is given null as its argument, so the caller receives no payload
            // from this button.
            IconButton(onClick = { onBack(null) }, modifier = Modifier.testTag("details_back")) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(text = viewState.title, maxLines = 1, overflow = TextOverflow.Ellipsis, color = AppTheme.colors.title)
        }
        when {
            // The branches are tried in order, so a state that is both loading and carrying an
            // errorMessage shows only the spinner.
            viewState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            viewState.errorMessage != null -> Text(text = viewState.errorMessage, color = AppTheme.colors.textSecondary)
            else -> {
                // The play button exists only when the state is neither loading nor failed.
                Button(onClick = onPlay, modifier = Modifier.testTag("details_play")) { Icon(Icons.Filled.PlayArrow, contentDescription = null) }
                // The labels line is skipped entirely when the state has no asset yet.
                viewState.asset?.let { asset ->
                    val labels = with(UiUtils) { asset.initializeMediaContentScaffold() }
                    // The labels are joined with a middle dot, so for example ["2020", "Drama"]
                    // shows as "2020 · Drama".
                    Text(labels.joinToString(" · "), color = AppTheme.colors.textSecondary, modifier = Modifier.testTag("details_labels"))
                }
                // The description is cut to four lines with an ellipsis, and the dialog is where
                // it is read in full.
                Text(
                    text = viewState.description,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                    color = AppTheme.colors.bodyText,
                    modifier = Modifier.testTag("details_description"),
                )
                // The "more" button is offered for any non-empty description, even one that
                // already fits within four lines.
                if (viewState.description.isNotEmpty()) {
                    TextButton(onClick = { dialogVisible.value = true }) { Text(stringResource(R.string.more)) }
                }
            }
        }
    }
    // The dialog sits outside the Column and follows only the flag, so whether it shows does not
    // depend on which body branch is drawn.
    if (dialogVisible.value) {
        // The dialog text scrolls vertically, so a description longer than the dialog's height can
        // still be read.
        AlertDialog(
            onDismissRequest = { dialogVisible.value = false },
            confirmButton = { TextButton(onClick = { dialogVisible.value = false }) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(viewState.title) },
            text = { Text(viewState.description, modifier = Modifier.verticalScroll(rememberScrollState())) },
        )
    }
}

/** The top bar of a simple screen: back, through the screen's action dispatcher. */
@Composable
fun ScreenTopBar(actionDispatcher: PlayerActionDispatcher) {
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Back is sent by calling the dispatcher with null.
        IconButton(onClick = { actionDispatcher(null) }, modifier = Modifier.testTag("screen_back")) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}

/** A simple screen's content: its title and message, or a spinner while it loads. */
@Composable
fun ScreenContent(viewState: ScreenViewState, @Suppress("UNUSED_PARAMETER") onBack: BackAction) {
    Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        // While loading, the title and message are hidden entirely and only the spinner is
        // centred.
        if (viewState.isLoading) {
            CircularProgressIndicator()
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = viewState.title, color = AppTheme.colors.title)
                // The message line is added only when the state carries one.
                viewState.message?.let { Text(text = it, color = AppTheme.colors.textSecondary) }
            }
        }
    }
}
