/*
 * Shows a bottom sheet asking the user to confirm an age rating before playback, and reports the
 * age through one callback or the other. Nothing is composed when no age is asked for or that age
 * is already consented to.
 */
package consent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.consent.ConsentUserResponse
import tv.app1001.android.R

/**
 * Asks the user to confirm the age rating [age] of [assetTitle] before it plays. Shown while an
 * age is asked for that the user has not consented to yet ([consentUserResponse]); both answers
 * report the age.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DsiConsentScreen(
    consentUserResponse: ConsentUserResponse?,
    assetTitle: String,
    age: Int?,
    onDismiss: (Int) -> Unit,
    onAgree: (Int) -> Unit,
) {
    // A null response counts as no consent. For example, with age 16 and hasConsent(16) true,
    // nothing is shown; with a null response the sheet appears.
    if (age == null || consentUserResponse?.hasConsent(age) == true) return
    // Swiping the sheet away or tapping outside it reports the age through onDismiss, the same as
    // Cancel.
    ModalBottomSheet(onDismissRequest = { onDismiss(age) }) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(stringResource(R.string.consentTitle, age), style = MaterialTheme.typography.titleLarge)
            Text(
                stringResource(R.string.consentMessage, assetTitle, age),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(vertical = 12.dp),
            )
            // Agreeing hands back the same age the sheet showed, so the caller can record consent
            // for that rating.
            Button(onClick = { onAgree(age) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.consentAgree, age))
            }
            TextButton(onClick = { onDismiss(age) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cancel))
            }
        }
    }
}
