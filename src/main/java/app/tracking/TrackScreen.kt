package app.tracking

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Reports that the screen [name] (of kind [type]: "page", "error"...) is shown, once per showing. */
@Composable
fun TrackScreen(name: String, type: String) {
    LaunchedEffect(name, type) {
        // Analytics may not be set up (tests, early start): the view is then not reported.
        val dispatcher = runCatching { AnalyticsProvider.tracker() as? CompositeEventDispatcher }.getOrNull()
        dispatcher?.track { builder ->
            builder.name = "screen_view"
            builder.addProperty("screen_name", name)
            builder.addProperty("screen_type", type)
        }
    }
}
