/*
 * Draws the start-up splash as one full-screen box: the app logo centred on the theme background,
 * with an optional progress indicator near the bottom edge. It keeps no state; the caller's
 * storeSheetState decides whether the indicator appears, and the context only supplies the logo's
 * description.
 */
package splash

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

/**
 * The splash: the app logo on the background while the app starts. While the store sheet is still
 * pending ([storeSheetState]) a progress indicator shows under the logo.
 */
@Composable
fun SplashContent(context: Context, storeSheetState: Boolean) {
    // The test tag lets UI tests find the splash; children are centred unless they set their own
    // alignment.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag("splash"),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_1001),
            contentDescription = context.getString(R.string.app_name),
            modifier = Modifier.size(160.dp),
        )
        if (storeSheetState) {
            // Its own bottom-centre alignment overrides the box's centring, and the 64 dp padding
            // lifts it off the edge.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 64.dp),
            )
        }
    }
}
