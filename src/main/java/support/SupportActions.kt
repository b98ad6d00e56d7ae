/*
 * Lays out the help screen's three support actions as stacked text buttons, each calling the
 * lambda passed in its position. A second overload takes the composer and changed mask explicitly
 * and runs the composable version through them, so callers in compiled form reach the same layout.
 */
package support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

/** The support actions of the help screen. */
object SupportActions {

    /** Help centre ([first]), contact ([second]) and close ([third]). */
    @Composable
    fun SupportButtons(first: () -> Unit, second: () -> Unit, third: () -> Unit) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            TextButton(onClick = first) { Text(stringResource(R.string.helpCenter)) }
            TextButton(onClick = second) { Text(stringResource(R.string.contactUs)) }
            TextButton(onClick = third) { Text(stringResource(R.string.close)) }
        }
    }

    /** [SupportButtons] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("SupportButtonsCompiled")
    fun SupportButtons(first: () -> Unit, second: () -> Unit, third: () -> Unit, composer: Composer, changed: Int) {
        // Casting the composable lambda to its compiled two-argument shape passes the caller's
        // composer and mask straight through.
        val body: @Composable () -> Unit = { SupportButtons(first, second, third) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
