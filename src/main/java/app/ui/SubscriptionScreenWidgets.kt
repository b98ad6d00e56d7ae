/*
 * Small Compose helpers used by the subscription screens: a centred loading spinner, a message
 * banner the user can dismiss, an image loaded from a URL with Coil's AsyncImage, and a side
 * effect that sets the system bar colours. The drawn helpers take their colours from
 * LocalAppColors. SystemBarsColor reaches the window by walking the context chain with
 * findActivity.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import theme.LocalAppColors
import tv.app1001.android.R

/** A progress indicator in the middle of the screen, while the screen's data loads. */
@Composable
fun LoadingIndicator() {
    // fillMaxSize with Center places the spinner in the middle of whatever space the parent
    // grants. The tag lets tests wait for loading to end.
    Box(modifier = Modifier.fillMaxSize().testTag("loading_indicator"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = LocalAppColors.current.accent)
    }
}

/** A message on a card at the top of the screen while [visible]; the user closes it ([onDismiss]). */
@Composable
fun MessageBanner(@StringRes message: Int, modifier: Modifier, visible: Boolean, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    // The banner animates in and out when visible flips, and leaves the layout once it is hidden.
    AnimatedVisibility(visible = visible, modifier = modifier) {
        Surface(
            color = colors.surface,
            contentColor = colors.textPrimary,
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier.fillMaxWidth().testTag("message_banner"),
        ) {
            Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets a long message wrap while the close button stays in view.
                Text(stringResource(message), modifier = Modifier.weight(1f))
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
            }
        }
    }
}

/** An image loaded from [url], cropped to fill [modifier]'s bounds. */
@Composable
fun NetworkImage(url: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    // Crop scales the image to cover the bounds and cuts off whatever overflows them.
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
}

/**
 * Colours of the status and navigation bars while the screen is shown; [isFullScreen] lets the
 * content draw behind them.
 */
@Composable
fun SystemBarsColor(statusBarColor: Color, navigationBarColor: Color, isFullScreen: Boolean = false) {
    val view = LocalView.current
    // SideEffect runs after each successful composition, so the bars follow the current colours
    // whenever they change.
    SideEffect {
        // When the context chain holds no Activity, the bars are left untouched.
        val window = view.context.findActivity()?.window ?: return@SideEffect
        @Suppress("DEPRECATION")
        window.statusBarColor = statusBarColor.toArgb()
        @Suppress("DEPRECATION")
        window.navigationBarColor = navigationBarColor.toArgb()
        // Full screen passes false, so content draws behind the bars; otherwise the window keeps
        // its content inside them.
        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen)
    }
}

/**
 * Unwraps ContextWrapper layers one by one until an Activity is found. It returns null when the
 * chain ends on a context of another kind.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
