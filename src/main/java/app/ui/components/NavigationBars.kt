/*
 * Two pieces of a screen's top bar: a back arrow button, and a row that lays out a navigation icon
 * slot followed by a one-line title. The icon is passed in as a composable slot, so callers can
 * pass BackIconButton or any other icon. Both read their colours from LocalAppColors when they
 * compose.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors
import tv.app1001.android.R

/** The back arrow of a screen's top bar; a tap runs [navigator] (navigates up). */
@Composable
fun BackIconButton(navigator: () -> Any?) {
    // The wrapping lambda drops whatever navigator returns, because onClick expects Unit. The test
    // tag lets UI tests find the button.
    IconButton(onClick = { navigator() }, modifier = Modifier.testTag("back_button")) {
        Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null, tint = LocalAppColors.current.iconPrimary)
    }
}

/** A screen's top bar: [navigationIcon] (the back button), then the title [text]. */
@Composable
fun NavigationTextButton(modifier: Modifier, navigationIcon: @Composable () -> Unit, text: String) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        navigationIcon()
        // A long title is cut to one line with an ellipsis, so the bar's height stays fixed.
        Text(
            text = text,
            color = LocalAppColors.current.title,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
