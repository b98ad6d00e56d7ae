package y7

import androidx.compose.runtime.Composable

/** Reports the screen view; the same as app.tracking.TrackScreen. */
@Composable
fun TrackScreenView(name: String, type: String) = app.tracking.TrackScreen(name, type)
